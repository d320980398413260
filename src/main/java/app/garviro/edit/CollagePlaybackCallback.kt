/*
 * Loops preview playback by restarting the fragment's timeline from zero whenever the engine
 * reports end of file; stop and preload events only mark trace points.
 */
package app.garviro.edit

import com.meicam.sdk.NvsStreamingContext
import com.meicam.sdk.NvsTimeline
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.video.upload.effects.garviro.edit.VideoGarviRoEditFragment

class CollagePlaybackCallback(
    private val fragment: VideoGarviRoEditFragment
) : NvsStreamingContext.PlaybackCallback {
    
    /**
     * Replays fragment.timeline rather than the timeline argument, so whichever timeline the
     * fragment holds now is the one that loops.
     */
    override fun onPlaybackEOF(timeline: NvsTimeline) {
        AppMethodBeat.i(45581);
        // Play the whole timeline again from the start
        fragment.streamingContext5?.playbackTimeline(fragment.timeline, 0L, -1L, 1, true, 0)
        AppMethodBeat.o(45581);
    }
    
    override fun onPlaybackStopped(timeline: NvsTimeline) {
        AppMethodBeat.i(45576);
        AppMethodBeat.o(45576);
    }
    
    override fun onPlaybackPreloadingCompletion(timeline: NvsTimeline) {
        AppMethodBeat.i(45573);
        AppMethodBeat.o(45573);
    }
}
