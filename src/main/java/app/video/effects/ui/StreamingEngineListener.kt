/*
 * Forwards streaming engine state changes to the editor's timelineListener, if one is set. The
 * first-frame callback only makes its trace enter and exit calls.
 */
package app.video.effects.ui

import com.meicam.sdk.NvsStreamingContext
import com.meicam.sdk.NvsTimeline
import com.tencent.matrix.trace.core.AppMethodBeat

class StreamingEngineListener(val editor: VideoEffectPreviewFragment) :
    NvsStreamingContext.StreamingEngineCallback {
    override fun onStreamingEngineStateChanged(state: Int) {
        AppMethodBeat.i(44950)
        editor.timelineListener?.onPlaybackState(state)
        AppMethodBeat.o(44950)
    }

    override fun onFirstVideoFramePresented(nvsTimeline: NvsTimeline) {
        AppMethodBeat.i(44956)
        AppMethodBeat.o(44956)
    }
}
