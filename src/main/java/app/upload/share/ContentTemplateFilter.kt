/*
 * Predicate that is true when a bean's contentTemplate differs from ShareEditState's templateId;
 * TextUtils.equals counts two nulls as equal, giving false.
 */
package app.upload.share

import android.text.TextUtils
import com.alnevia.video.upload.effects.garviro.list.VideoGarviRoBean

object ContentTemplateFilter : (VideoGarviRoBean) -> Boolean {
    override fun invoke(bean: VideoGarviRoBean): Boolean {
        return !TextUtils.equals(bean.contentTemplate, ShareEditState.getInstance().templateId)
    }
}
