/*
 * Handles streaming playback callbacks for the preview fragment: preloading completion does
 * nothing, end of stream may restart from the start, and a stop forwards the timeline to the
 * fragment's timeline listener.
 */
package app.video.effects.ui

import com.meicam.sdk.NvsStreamingContext
import com.meicam.sdk.NvsTimeline
import com.tencent.matrix.trace.core.AppMethodBeat

class PlaybackListener(val fragment: VideoEffectPreviewFragment) : NvsStreamingContext.PlaybackCallback {
    override fun onPlaybackPreloadingCompletion(nvsTimeline: NvsTimeline) {
        AppMethodBeat.i(44668)
        AppMethodBeat.o(44668)
    }

    override fun onPlaybackEOF(nvsTimeline: NvsTimeline) {
        AppMethodBeat.i(44678)
        // Restart playback unless the listener reports the timeline as handled
        var isTimelineReady = fragment.timelineListener?.isTimelineReady(nvsTimeline)
        // Null, from a missing listener, counts as not ready, so playback restarts too.
        if (isTimelineReady == null || !isTimelineReady) {
            fragment.playFromStart()
        }
        AppMethodBeat.o(44678)
    }

    override fun onPlaybackStopped(nvsTimeline: NvsTimeline) {
        AppMethodBeat.i(44674)
        fragment.timelineListener?.onTimelineChanged(nvsTimeline)
        AppMethodBeat.o(44674)
    }
}
