/*
 * Playback callback for the record fragment's streaming context. When the timeline reaches its
 * end, it calls initVideoUrl(false) on the fragment. The preloading-completion and stopped events
 * only check that their argument is non-null.
 */
package app.video.upload.effects.record;

import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;
import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.jvm.internal.Intrinsics;

public final class PlaybackEofListener implements NvsStreamingContext.PlaybackCallback {
    public final BaseRecordFragment fragment;

    /**
     * The string argument is neither stored nor used.
     */
    public PlaybackEofListener(BaseRecordFragment baseRecordFragment, String str) {
        this.fragment = baseRecordFragment;
    }

    public void onPlaybackEOF(NvsTimeline nvsTimeline) {
        AppMethodBeat.i(34765);
        // Throws if the SDK passes a null timeline, as the other two callbacks do.
        Intrinsics.checkNotNullParameter(nvsTimeline, "nvsTimeline");
        BaseRecordFragment baseRecordFragment = this.fragment;
        int i = BaseRecordFragment.DEFAULT_SHOT_MODE;
        baseRecordFragment.initVideoUrl(false);
        AppMethodBeat.o(34765);
    }

    public void onPlaybackPreloadingCompletion(NvsTimeline nvsTimeline) {
        AppMethodBeat.i(34758);
        Intrinsics.checkNotNullParameter(nvsTimeline, "nvsTimeline");
        AppMethodBeat.o(34758);
    }

    public void onPlaybackStopped(NvsTimeline nvsTimeline) {
        AppMethodBeat.i(34762);
        Intrinsics.checkNotNullParameter(nvsTimeline, "nvsTimeline");
        AppMethodBeat.o(34762);
    }
}
