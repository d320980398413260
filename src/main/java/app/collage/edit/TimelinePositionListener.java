/*
 * Reports every playback position update, with its timeline and position unchanged, to the
 * fragment's callback as onSeek.
 */
package app.collage.edit;

import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;
import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.jvm.internal.Intrinsics;

public final class TimelinePositionListener implements NvsStreamingContext.PlaybackCallback2 {
    public final EffectPreviewFragment fragment;

    public TimelinePositionListener(EffectPreviewFragment effectPreviewFragment) {
        this.fragment = effectPreviewFragment;
    }

    @Override // com.meicam.sdk.NvsStreamingContext.PlaybackCallback2
    public final void onPlaybackTimelinePosition(NvsTimeline nvsTimeline, long j) {
        AppMethodBeat.i(34056);
        EffectPreviewFragment.PreviewCallback previewCallback = this.fragment.callback;
        if (previewCallback != null) {
            // This check sits inside the callback branch, so a null timeline throws only when a
            // callback is set.
            Intrinsics.checkNotNullExpressionValue(nvsTimeline, "nvsTimeline");
            previewCallback.onSeek(nvsTimeline, j);
        }
        AppMethodBeat.o(34056);
    }
}
