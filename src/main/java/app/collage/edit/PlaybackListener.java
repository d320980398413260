/*
 * Forwards playback events of the streaming context to the fragment's PreviewCallback, and
 * restarts playback at end of stream unless the callback claims the timeline.
 */
package app.collage.edit;

import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;
import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.jvm.internal.Intrinsics;

public final class PlaybackListener implements NvsStreamingContext.PlaybackCallback {
    public final EffectPreviewFragment fragment;

    public PlaybackListener(EffectPreviewFragment effectPreviewFragment) {
        this.fragment = effectPreviewFragment;
    }

    /**
     * If checkTimeline returns true the callback handles the end itself; otherwise, including when
     * no callback is set, playFromStart runs and the preview loops.
     */
    @Override // com.meicam.sdk.NvsStreamingContext.PlaybackCallback
    public void onPlaybackEOF(NvsTimeline nvsTimeline) {
        AppMethodBeat.i(35690);
        Intrinsics.checkNotNullParameter(nvsTimeline, "nvsTimeline");
        EffectPreviewFragment.PreviewCallback previewCallback = this.fragment.callback;
        if (previewCallback != null && previewCallback.checkTimeline(nvsTimeline)) {
            AppMethodBeat.o(35690);
            return;
        }
        this.fragment.playFromStart();
        AppMethodBeat.o(35690);
    }

    /**
     * Only checks its argument, throwing on a null timeline like the other callbacks here.
     */
    @Override // com.meicam.sdk.NvsStreamingContext.PlaybackCallback
    public void onPlaybackPreloadingCompletion(NvsTimeline nvsTimeline) {
        AppMethodBeat.i(35686);
        Intrinsics.checkNotNullParameter(nvsTimeline, "nvsTimeline");
        AppMethodBeat.o(35686);
    }

    /**
     * A stop is reported to the callback as onTimelineReady.
     */
    @Override // com.meicam.sdk.NvsStreamingContext.PlaybackCallback
    public void onPlaybackStopped(NvsTimeline nvsTimeline) {
        AppMethodBeat.i(35687);
        Intrinsics.checkNotNullParameter(nvsTimeline, "nvsTimeline");
        EffectPreviewFragment.PreviewCallback previewCallback = this.fragment.callback;
        if (previewCallback != null) {
            previewCallback.onTimelineReady(nvsTimeline);
        }
        AppMethodBeat.o(35687);
    }
}
