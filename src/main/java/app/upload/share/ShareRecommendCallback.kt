/*
 * Passes a loaded recommendation list, which may be null, straight to
 * ShareAndUploadActivity.showRecommendations; errorTime goes unused and onError takes no action.
 */
package app.upload.share

import com.alnevia.video.upload.effects.garviro.list.VideoGarviRoBean
import com.alnevia.video.upload.effects.share.ShareAndUploadActivity
import com.alnevia.video.upload.effects.share.ShareRecommendLoader
import net.api.request.error.ApiError

class ShareRecommendCallback(private val activity: ShareAndUploadActivity) : ShareRecommendLoader.RecommendCallback {
    override fun onError(e: ApiError) {

    }

    override fun onSuccess(list: MutableList<VideoGarviRoBean>?, errorTime: Long) {
        ShareAndUploadActivity.showRecommendations(activity, list)
    }
}
