package app.video.effects.ui;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.VideoEffectTeltaLioPreviewActivity;

import kotlin.jvm.functions.Function0;

/**
 * Kotlin Function0 that restarts preview playback from the timeline's current position. It always
 * returns null.
 */
public final class TimelinePositionUpdater implements Function0 {
    public final VideoEffectTeltaLioPreviewActivity activity;

    public TimelinePositionUpdater(VideoEffectTeltaLioPreviewActivity videoEffectTeltaLioPreviewActivity) {
        this.activity = videoEffectTeltaLioPreviewActivity;
    }

    @Override
    public final Object invoke() {
        AppMethodBeat.i(34419);
        VideoEffectTeltaLioPreviewActivity videoEffectTeltaLioPreviewActivity = this.activity;
        long timelineCurrentPosition = videoEffectTeltaLioPreviewActivity.streamingContext4.getTimelineCurrentPosition(videoEffectTeltaLioPreviewActivity.timeline);
        // A position at or past the end wraps to the start, so playback never begins at or beyond
        // the timeline's end. For example, 12000 against a duration of 10000 plays from 0.
        if (timelineCurrentPosition >= videoEffectTeltaLioPreviewActivity.timeline.getDuration()) {
            timelineCurrentPosition = 0L;
        }
        videoEffectTeltaLioPreviewActivity.previewFragment.playAtPosition(timelineCurrentPosition);
        AppMethodBeat.o(34419);
        return null;
    }
}
