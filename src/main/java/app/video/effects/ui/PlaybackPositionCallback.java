/*
 * Relays the streaming context's playback position updates to whatever TimelineListener the
 * preview fragment returns at that moment. The listener is fetched again on every call, so
 * replacing it on the fragment takes effect from the next position update.
 */
package app.video.effects.ui;

import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;
import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.jvm.internal.Intrinsics;

public final class PlaybackPositionCallback implements NvsStreamingContext.PlaybackCallback2 {
    public final VideoEffectPreviewFragment host;

    public PlaybackPositionCallback(VideoEffectPreviewFragment playbackController) {
        this.host = playbackController;
    }

    // Forwards timeline position updates to the controller's listener, if any.
    @Override
    public final void onPlaybackTimelinePosition(NvsTimeline nvsTimeline, long j) {
        VideoEffectPreviewFragment playbackController = this.host;
        AppMethodBeat.i(44837);
        Intrinsics.checkNotNullParameter(playbackController, "this$0");
        VideoEffectPreviewFragment.TimelineListener playbackListener = playbackController.getTimelineListener();
        // With no listener the update is dropped; a null timeline fails the check before the
        // listener is called.
        if (playbackListener != null) {
            Intrinsics.checkNotNullExpressionValue(nvsTimeline, "nvsTimeline");
            playbackListener.onTimelinePosition(nvsTimeline, j);
        }
        AppMethodBeat.o(44837);
    }
}
