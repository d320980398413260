/*
 * Shows a loading dialog, applies the activity's spec and crop size through CollageUtils and, in
 * collage mode, opens the collage photo screen before closing the activity. Exceptions are logged
 * rather than rethrown, and the finally block hides the dialog on every path.
 */
package app.imagepicker.coroutine

import app.collage.edit.CollageUtils
import app.download.task.AppUtils
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.imagepicker.ui.MatisseActivity
import com.alnevia.video.upload.effects.garviro.list.VideoGarviRoBean
import miui.common.log.LogRecorder

suspend fun MatisseActivity.applyPhotoVideoCoroutine() {
    AppMethodBeat.i(43576)
    try {
        try {
            MatisseActivity.showLoadingDialog(this)
            CollageUtils
                .applyPhotoVideo(specOf, cropWidth, cropHeight)
            if (specOf.isCollageMode) {
                AppUtils.navigateToCollagePhotos(
                    VideoGarviRoBean().apply {
                        key = "pppp_photo_video_default"
                        imageCount = 2
                    }, "home", specOf.collageItems
                )
            }
            // This is reached only if the apply step and the optional navigation complete, so a
            // failure leaves the activity open.
            finish()
        } catch (e: Exception) {
            LogRecorder.e(6, "MatisseActivity", "applyPhotoVideo()->e : ", e)
        }
    } finally {
        MatisseActivity.dismissLoadingDialog(this)
        AppMethodBeat.o(43576)
    }
}
