/*
 * Loops the selected cut range. When the timeline reaches its end, it asks the activity to play
 * from the cut start to the cut start plus the cut duration again.
 */
package app.garviro.cut

import com.meicam.sdk.NvsStreamingContext
import com.meicam.sdk.NvsTimeline
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.imagepicker.internal.ui.VideoCollageCutActivity

class PlaybackEndListener(private val activity: VideoCollageCutActivity) :
    NvsStreamingContext.PlaybackCallback {

    override fun onPlaybackEOF(nvsTimeline: NvsTimeline) {
        AppMethodBeat.i(52571);
        val cutTimelineContext = activity.cutContext
        val startTime = cutTimelineContext?.startTime ?: 0L
        // For example, a start of 1000000 and a duration of 2000000 give a replay of 1000000 to
        // 3000000; with no cut context the range is 0 to 0.
        val endTime = startTime + (cutTimelineContext?.duration ?: 0L)
        activity.playTimelineRange(startTime, endTime)
        AppMethodBeat.o(52571);
    }

    /**
     * Stops and preloading need no handling.
     */
    override fun onPlaybackStopped(nvsTimeline: NvsTimeline) {
        AppMethodBeat.i(52567);
        AppMethodBeat.o(52567);
    }

    override fun onPlaybackPreloadingCompletion(nvsTimeline: NvsTimeline) {
        AppMethodBeat.i(52561);
        AppMethodBeat.o(52561);
    }
}
