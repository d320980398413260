/*
 * Applies the photo-video result for a MatisseActivity in a suspend call: it shows loading, hands
 * the spec and crop size to CollageUtils, routes to a fixed default item in photo-video mode, then
 * finishes.
 */
package app.imagepicker.listeners

import android.util.Log
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.imagepicker.ui.MatisseActivity
import com.alnevia.video.upload.effects.garviro.list.VideoGarviRoBean
import app.video.effects.ui.CollageUtils
import app.router.DeepLinkRouter
import miui.common.log.LogRecorder

class ApplyPhotoVideoCoroutine(private val activity: MatisseActivity) {

    suspend fun applyPhotoVideo() {
        AppMethodBeat.i(52508)
        try {
            activity.showLoading()
            CollageUtils.applyPhotoVideo(activity.getSpecOf(), activity.cropWidth, activity.cropHeight)
            if (activity.getSpecOf().isPhotoVideo) {
                val item = VideoGarviRoBean().apply {
                    id = "pppp_photo_video_default"
                    listType = 2
                }
                DeepLinkRouter.openGarviRo(item, "home", activity.getSpecOf().cropItems)
            }
            // This is skipped when any step throws: the Exception is logged, the activity stays
            // open, and the finally block still hides loading.
            activity.finish()
        } catch (e: Exception) {
            LogRecorder.e(Log.ERROR, "MatisseActivity", "applyPhotoVideo()->e : ", e)
        } finally {
            activity.dismissLoading()
        }
        AppMethodBeat.o(52508)
    }
}
