package app.video.clip;

import android.content.Context;

import com.meicam.sdk.NvsTimeline;

/**
 * Thumbnail layout of a timeline for the trim bar. Up to maxDuration the clip is shown as
 * `count` thumbnails spread over the whole clip; a longer clip gets one thumbnail every
 * thumbnailInterval ms (the last one narrower), so the bar scrolls.
 */
public class ThumbnailHelper {
    /** Longest clip, in ms, that fits the bar without scrolling (10 thumbnails of 3 s). */
    public static int maxDuration = 30000;
    /** Step between thumbnails, in ms, of a clip longer than maxDuration. */
    public static int thumbnailInterval = 3000;

    public final Context context;
    public final NvsTimeline timeline;
    /** Timeline length in ms. */
    public final int duration;
    public final int thumbnailCount;
    /** Step between frame grabs in ms; 0 for a clip shorter than count ms. */
    public final int grabInterval;

    public ThumbnailHelper(Context context, NvsTimeline timeline, int count) {
        this.context = context;
        this.timeline = timeline;
        this.duration = timeline == null ? 0 : (int) (timeline.getDuration() / 1000);
        if (duration > maxDuration) {
            // 31,000 ms gives 11 thumbnails 3000 ms apart.
            this.thumbnailCount = (duration + thumbnailInterval - 1) / thumbnailInterval;
            this.grabInterval = thumbnailInterval;
        } else {
            this.thumbnailCount = count;
            this.grabInterval = count > 0 ? duration / count : 0;
        }
    }

    public int getDuration() {
        return duration;
    }
}
