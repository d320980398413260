/*
 * Loops playback of the collage cut. When the streaming engine reaches the end of the timeline,
 * the activity's play range is restarted from the cut context, while the stop and preload events
 * only check that their argument is non-null.
 */
package app.media.picker.ui;

import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.imagepicker.internal.ui.VideoCollageCutActivity;

import app.collage.crop.CollageCropState;
import kotlin.jvm.internal.Intrinsics;

public final class CollagePlaybackCallback implements NvsStreamingContext.PlaybackCallback {
    public final VideoCollageCutActivity activity;

    public CollagePlaybackCallback(VideoCollageCutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlaybackEOF(NvsTimeline nvsTimeline) {
        AppMethodBeat.i(43616);
        Intrinsics.checkNotNullParameter(nvsTimeline, "nvsTimeline");
        VideoCollageCutActivity current = this.activity;
        long duration = 0L;
        CollageCropState state = current.cutContext;
        // Start is the cut end, and the range spans the cut duration after it: cutEnd 2,000,000
        // and duration 3,000,000 give playRange(2,000,000, 5,000,000). With no cut context both
        // values fall back to 0, giving playRange(0, 0).
        long start;
        if (state != null) {
            start = state.cutEnd;
        } else {
            start = 0L;
        }

        if (state != null) {
            duration = state.duration;
        }

        long end = duration + start;
        AppMethodBeat.i(43684);
        current.playRange(start, end);
        AppMethodBeat.o(43684);
        AppMethodBeat.o(43616);
    }

    @Override
    public void onPlaybackStopped(NvsTimeline nvsTimeline) {
        AppMethodBeat.i(43614);
        Intrinsics.checkNotNullParameter(nvsTimeline, "nvsTimeline");
        AppMethodBeat.o(43614);
    }

    @Override
    public void onPlaybackPreloadingCompletion(NvsTimeline nvsTimeline) {
        AppMethodBeat.i(43612);
        Intrinsics.checkNotNullParameter(nvsTimeline, "nvsTimeline");
        AppMethodBeat.o(43612);
    }
}
