/*
 * Shows a loaded recommendation list only when it is usable. Otherwise it starts a new load
 * through ShareAndUploadActivity.loadRecommend, and any load error does the same.
 */
package app.upload.share

import app.util.CoroutineUtils
import app.util.AppUtilsKt
import com.alnevia.video.upload.effects.garviro.list.VideoGarviRoBean
import com.alnevia.video.upload.effects.share.ShareAndUploadActivity
import com.alnevia.video.upload.effects.share.ShareRecommendLoader
import net.api.request.error.ApiError

class ShareRecommendFallbackCallback(private val activity: ShareAndUploadActivity) : ShareRecommendLoader.RecommendCallback {
    override fun onError(e: ApiError) {
        ShareAndUploadActivity.loadRecommend(activity)
    }

    override fun onSuccess(list: MutableList<VideoGarviRoBean>?, errorTime: Long) {
        // An expired errorTime, a null list or an empty list each trigger the reload; only a
        // non-expired, non-empty list is shown.
        if (AppUtilsKt.isExpired(errorTime) || list == null || list.isEmpty()) {
            ShareAndUploadActivity.loadRecommend(activity)
        } else {
            ShareAndUploadActivity.showRecommendations(activity, list)
        }
    }


}
