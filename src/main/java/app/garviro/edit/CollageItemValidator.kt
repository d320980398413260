/*
 * Predicate that accepts a collage item only when both its image URL and its local image path are
 * non-null and non-empty.
 */
package app.garviro.edit

import android.text.TextUtils
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.video.upload.effects.garviro.edit.VideoGarviRoParser

object CollageItemValidator : (VideoGarviRoParser.Item) -> Boolean {
    override fun invoke(item: VideoGarviRoParser.Item): Boolean {
        AppMethodBeat.i(45525);
        val result = !TextUtils.isEmpty(item.imageUrl) && !TextUtils.isEmpty(item.imagePath)
        AppMethodBeat.o(45525);
        return result
    }
}
