/*
 * Mirrors the engine's playing state onto the tailor view.
 */
package app.garviro.cut

import app.garviro.edit.timeline.CutTimelineHelper
import com.meicam.sdk.NvsStreamingContext
import com.meicam.sdk.NvsTimeline
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.imagepicker.internal.ui.VideoCollageCutActivity

class StreamingStateListener(private val activity: VideoCollageCutActivity) :
    NvsStreamingContext.StreamingEngineCallback {

    /**
     * The reported state is ignored, and only CutTimelineHelper decides whether playback is
     * running.
     */
    override fun onStreamingEngineStateChanged(state: Int) {
        AppMethodBeat.i(52592);
        if (CutTimelineHelper.isPlaying()) {
            val cutTimelineContext = activity.cutContext
            cutTimelineContext?.state = 0
            // While playing, the context state becomes 0 and is copied to the view; with no
            // context the view gets -1.
            activity.mBinding.tailorView.state =
                cutTimelineContext?.state ?: -1
        } else {
            // Any state other than playing shows as 1.
            activity.mBinding.tailorView.state = 1
        }
        AppMethodBeat.o(52592);
    }

    override fun onFirstVideoFramePresented(timeline: NvsTimeline?) {}
}
