/*
 * Converts between times and pixel offsets for a trim bar in one of two modes. When
 * useThumbnailView is set, it uses the pixel rate of the sequence view. Otherwise it uses
 * clipHelper's duration, in milliseconds, together with unitCount. Callers set the mode fields
 * directly, and every conversion returns 0 until the chosen mode has its view or helper.
 */
package app.videoedit;

import android.content.Context;

import com.funnypuri.client.R;
import com.meicam.sdk.NvsMultiThumbnailSequenceView;
import com.tencent.matrix.trace.core.AppMethodBeat;

import app.common.util.DisplayUtils;
import app.video.clip.ThumbnailHelper;

public class TimelineScaler {
    public ThumbnailHelper clipHelper;
    public Context context;
    /**
     * Timeline length in microseconds, read by getScale in thumbnail mode.
     */
    public long durationUs;
    public int margin;
    public int seekPadding;
    public NvsMultiThumbnailSequenceView thumbnailView;
    /**
     * Divisor and multiplier in the clip-mode conversions. It stays 0 until a caller sets it.
     */
    public int unitCount;
    public int unitWidth;
    public boolean useThumbnailView = false;
    public int viewWidth;

    public TimelineScaler(Context context) {
        AppMethodBeat.i(36835);
        this.context = context;
        // Padding on each side is the margin plus the seek bar width.
        this.seekPadding = getDimenPixels(R.dimen.video_edit_trim_process_view_margin) + getDimenPixels(R.dimen.video_edit_trim_process_view_seek_bar_width);
        this.margin = getDimenPixels(R.dimen.video_edit_trim_process_view_margin);
        AppMethodBeat.i(36850);
        int width = DisplayUtils.getScreenWidth(this.context) - (this.seekPadding * 2);
        AppMethodBeat.o(36850);
        this.viewWidth = width;
        // Example: a 1080 px screen with a 20 px margin and a 30 px seek bar gives a padding of
        // 50, a viewWidth of 980 and a unitWidth of 98. The bar is split into ten units.
        this.unitWidth = width / 10;
        AppMethodBeat.o(36835);
    }

    public int getThumbWidth() {
        AppMethodBeat.i(36863);
        if (this.useThumbnailView && this.clipHelper != null && this.clipHelper.getDuration() > ThumbnailHelper.maxDuration) {
            // Width of the final, partial thumbnail. Example: unitWidth 98, a 32000 duration, 11
            // thumbnails and an interval of 3000 give 98 × (32000 − 30000) / 3000 = 65 px.
            int width = (this.unitWidth * (this.clipHelper.getDuration() - ((this.clipHelper.thumbnailCount - 1) * ThumbnailHelper.thumbnailInterval))) / ThumbnailHelper.thumbnailInterval;
            AppMethodBeat.o(36863);
            return width;
        }
        // Short clips, and all cases outside thumbnail mode, use one full unit.
        int width = this.unitWidth;
        AppMethodBeat.o(36863);
        return width;
    }

    public float getScale() {
        AppMethodBeat.i(36871);
        float f = 0.0f;
        if (this.useThumbnailView) {
            float duration = (float) this.durationUs;
            // Pixels that stand for 3 s. Example: a viewWidth of 980 and 30,000,000 µs give 98 px.
            f = ((float) this.viewWidth) * 3000000.0f;
            f /= duration;
            AppMethodBeat.o(36871);
            return f;
        } else if (this.clipHelper != null) {
            f = ((float) this.viewWidth) * 3000.0f;
            // The clip duration is capped at maxDuration, so a long clip scales as if the view
            // covered maxDuration. Without a helper the result stays 0.
            f /= (float) Math.min(this.clipHelper.getDuration(), ThumbnailHelper.maxDuration);
        }
        AppMethodBeat.o(36871);
        return f;
    }

    public int durationToPixel(int duration) {
        AppMethodBeat.i(36887);
        if (this.useThumbnailView && this.thumbnailView != null) {
            // The argument is in milliseconds and is multiplied by 1000 to reach the view's
            // microsecond rate.
            int pixel = (int) (this.thumbnailView.getPixelPerMicrosecond() * ((double) (duration * 1000)));
            AppMethodBeat.o(36887);
            return pixel;
        }
        if (!this.useThumbnailView && this.clipHelper != null) {
            // In clip mode the time is scaled by the clip duration and unitCount.
            int pixel = (int) (((float) duration) * 1000.0f / ((float) this.clipHelper.getDuration()) * this.unitCount);
            AppMethodBeat.o(36887);
            return pixel;
        }
        AppMethodBeat.o(36887);
        return 0;
    }

    public int pixelToDuration(int pixel) {
        AppMethodBeat.i(36875);
        if (this.useThumbnailView && this.thumbnailView != null) {
            // This divides by the view's rate and by 1000, turning a pixel offset back into
            // milliseconds.
            int duration = (int) (((double) pixel) / this.thumbnailView.getPixelPerMicrosecond() / 1000.0);
            AppMethodBeat.o(36875);
            return duration;
        }
        if (!this.useThumbnailView && this.clipHelper != null) {
            // Clip duration times pixel over unitCount, in integer arithmetic, so any remainder is
            // dropped.
            int duration = (this.clipHelper.getDuration() * pixel) / this.unitCount;
            AppMethodBeat.o(36875);
            return duration;
        }
        AppMethodBeat.o(36875);
        return 0;
    }

    public int pixelToTime(int pixel) {
        AppMethodBeat.i(36884);
        if (this.useThumbnailView && this.thumbnailView != null) {
            // Same computation as pixelToDuration in both modes.
            int time = (int) (((double) pixel) / this.thumbnailView.getPixelPerMicrosecond() / 1000.0);
            AppMethodBeat.o(36884);
            return time;
        }
        if (!this.useThumbnailView && this.clipHelper != null) {
            int time = (this.clipHelper.getDuration() * pixel) / this.unitCount;
            AppMethodBeat.o(36884);
            return time;
        }
        AppMethodBeat.o(36884);
        return 0;
    }

    public final int getDimenPixels(int id) {
        AppMethodBeat.i(36879);
        // Offset form: the dimension is converted to pixels and truncated to an int.
        int dimensionPixelOffset = this.context.getResources().getDimensionPixelOffset(id);
        AppMethodBeat.o(36879);
        return dimensionPixelOffset;
    }
}
