package app.collage.edit;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.VideoEffectTeltaLioPreviewActivity;

import java.util.Objects;

/**
 * Resumes preview playback from the timeline's current position. If that position is at or beyond the
 * timeline's duration, playback restarts at 0. Always returns null.
 */
public final class PreviewSeekTask implements k1.w.b.a {
    public final VideoEffectTeltaLioPreviewActivity activity;

    public PreviewSeekTask(VideoEffectTeltaLioPreviewActivity videoEffectTeltaLioPreviewActivity) {
        this.activity = videoEffectTeltaLioPreviewActivity;
    }

    @Override
    public final Object invoke() {
        VideoEffectTeltaLioPreviewActivity activity = this.activity;
        Objects.requireNonNull(activity);
        AppMethodBeat.i(24094);
        long currentPosition = activity.streamingContext.getTimelineCurrentPosition(activity.timeline);
        // Start again from the beginning once the position is at or past the end of the timeline
        long position = currentPosition >= activity.timeline.getDuration() ? 0L : currentPosition;
        activity.previewFragment.startPlayback(position);
        AppMethodBeat.o(24094);
        return null;
    }
}
