/*
 * Receives playback events for the edit fragment's timeline from the NVS streaming context. At the
 * end of playback it plays the fragment's timeline again from position zero, so the preview loops
 * while this listener stays registered. The preloading-completion and stopped events only check
 * that the fragment reference is non-null and do nothing else.
 */
package app.collage.list;

import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.garviro.edit.VideoGarviRoEditFragment;

import java.util.Objects;

public final class PlaybackEventListener implements NvsStreamingContext.PlaybackCallback {

    public final VideoGarviRoEditFragment fragment;

    public PlaybackEventListener(VideoGarviRoEditFragment videoGarviRoEditFragment) {
        this.fragment = videoGarviRoEditFragment;
    }

    @Override
    public void onPlaybackEOF(NvsTimeline nvsTimeline) {
        AppMethodBeat.i(36607);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(nvsTimeline, "nvsTimeline");
        VideoGarviRoEditFragment current = this.fragment;
        int marker = VideoGarviRoEditFragment.DEFAULT_ZERO;
        Objects.requireNonNull(current);
        VideoGarviRoEditFragment videoGarviRoEditFragment = this.fragment;
        AppMethodBeat.i(36872);
        Objects.requireNonNull(videoGarviRoEditFragment);
        AppMethodBeat.i(36706);
        // restart playback from the beginning when the end is reached
        NvsStreamingContext nvsStreamingContext = videoGarviRoEditFragment.streamingContext;
        // With no streaming context, the end of playback restarts nothing.
        if (nvsStreamingContext != null) {
            // Start 0 with end -1 plays the timeline through to its end. Reaching that end fires
            // this callback again, which repeats the loop.
            nvsStreamingContext.playbackTimeline(videoGarviRoEditFragment.timeline, 0L, -1L, 1, true, 0);
        }
        AppMethodBeat.o(36706);
        AppMethodBeat.o(36872);
        AppMethodBeat.o(36607);
    }

    @Override
    public void onPlaybackPreloadingCompletion(NvsTimeline nvsTimeline) {
        AppMethodBeat.i(36600);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(nvsTimeline, "nvsTimeline");
        VideoGarviRoEditFragment current = this.fragment;
        int marker = VideoGarviRoEditFragment.DEFAULT_ZERO;
        // Only the null check runs, and this event triggers no action.
        Objects.requireNonNull(current);
        AppMethodBeat.o(36600);
    }

    @Override
    public void onPlaybackStopped(NvsTimeline nvsTimeline) {
        AppMethodBeat.i(36604);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(nvsTimeline, "nvsTimeline");
        VideoGarviRoEditFragment current = this.fragment;
        int marker = VideoGarviRoEditFragment.DEFAULT_ZERO;
        // Unlike the end of playback, a stop does not restart the timeline.
        Objects.requireNonNull(current);
        AppMethodBeat.o(36604);
    }
}
