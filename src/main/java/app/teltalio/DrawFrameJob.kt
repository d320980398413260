/*
 * Restarts the zoom engine's repeat using the current item's resource version and the video
 * resolution's image size; does nothing without a zoom engine.
 */
package app.teltalio

import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.video.upload.effects.teltalio.TeltaLioActivity

internal class DrawFrameJob(private val activity: TeltaLioActivity) {

    fun run() {
        AppMethodBeat.i(35071)
        activity.zoomEngine?.run {
            // With no current item, a null resource version is passed.
            val item = activity.viewModel.currentItem
            startRepeat(
                item?.resourceVersion,
                activity.videoResolution.imageWidth,
                activity.videoResolution.imageHeight
            )
        }
        AppMethodBeat.o(35071)
    }

}
