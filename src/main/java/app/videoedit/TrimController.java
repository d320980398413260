/*
 * Converts between pixel offsets and clip time for the trim bar, in one of two modes. In view mode
 * (useThumbnailView with a thumbnailView) it uses the view's pixels per microsecond. Otherwise it
 * scales by dataSource's duration and totalUnits. The constructor derives handleOffset,
 * usableWidth and frameWidth from resources and screen width. Callers set the remaining public
 * fields, and ThumbnailLoadRunnable switches the controller into view mode.
 */
package app.videoedit;

import android.content.Context;

import app.common.util.DisplayUtils;
import app.video.clip.ThumbnailHelper;

import com.funnypuri.client.R;
import com.meicam.sdk.NvsMultiThumbnailSequenceView;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class TrimController {
    public ThumbnailHelper dataSource;
    public int frameWidth;
    public int usableWidth;
    public NvsMultiThumbnailSequenceView thumbnailView;
    public boolean useThumbnailView;
    public Context context;
    public long durationUs;
    public int handleOffset;
    public int marginStart;
    public int totalUnits;

    public TrimController(Context context) {
        AppMethodBeat.i(26595);
        this.useThumbnailView = false;
        this.context = context;
        // handleOffset is the side margin plus the seek bar width, and it is subtracted once for
        // each side below.
        this.handleOffset = getDimensionPixel(R.dimen.video_edit_trim_process_view_margin) + getDimensionPixel(R.dimen.video_edit_trim_process_view_seek_bar_width);
        this.marginStart = getDimensionPixel(R.dimen.video_edit_trim_process_view_margin);
        AppMethodBeat.i(26614);
        // Example: a 1080 px screen, a 16 px margin and a 24 px seek bar give handleOffset 40 and
        // usableWidth 1000.
        this.usableWidth = DisplayUtils.getScreenWidth(this.context) - (this.handleOffset * 2);
        AppMethodBeat.o(26614);
        // Integer division drops the remainder; for example, 1005 / 10 gives 100.
        this.frameWidth = this.usableWidth / 10;
        AppMethodBeat.o(26595);
    }

    /**
     * In view mode, pixel divided by pixels-per-µs gives µs, which is divided by 1000 and
     * truncated; 500 px at 0.00005 gives 10,000 ms. Otherwise the result is pixel × duration /
     * totalUnits in integer arithmetic, and a totalUnits of 0 throws ArithmeticException.
     */
    public int pixelToTimeMillis(int pixel) {
        AppMethodBeat.i(26644);
        if (this.useThumbnailView) {
            NvsMultiThumbnailSequenceView nvsMultiThumbnailSequenceView = this.thumbnailView;
            if (nvsMultiThumbnailSequenceView != null) {
                int pixelPerMicrosecond = (int) ((pixel / nvsMultiThumbnailSequenceView.getPixelPerMicrosecond()) / 1000.0d);
                AppMethodBeat.o(26644);
                return pixelPerMicrosecond;
            }
        }
        int timeMillis = 0;
        // In view mode without a thumbnailView, neither branch applies and the method returns 0;
        // it also returns 0 when dataSource is null.
        if (!this.useThumbnailView) {
            ThumbnailHelper clipInfo = this.dataSource;
            if (clipInfo != null) {
                timeMillis = (pixel * clipInfo.getDuration()) / this.totalUnits;
            }
        }
        AppMethodBeat.o(26644);
        return timeMillis;
    }

    /**
     * Computes exactly as pixelToTimeMillis, including the 0 result for missing view or data.
     */
    public int pixelToTimeMillisAlt(int pixel) {
        AppMethodBeat.i(26640);
        if (this.useThumbnailView) {
            NvsMultiThumbnailSequenceView nvsMultiThumbnailSequenceView = this.thumbnailView;
            if (nvsMultiThumbnailSequenceView != null) {
                int pixelPerMicrosecond = (int) ((pixel / nvsMultiThumbnailSequenceView.getPixelPerMicrosecond()) / 1000.0d);
                AppMethodBeat.o(26640);
                return pixelPerMicrosecond;
            }
        }
        int timeMillis = 0;
        if (!this.useThumbnailView) {
            ThumbnailHelper clipInfo = this.dataSource;
            if (clipInfo != null) {
                timeMillis = (pixel * clipInfo.getDuration()) / this.totalUnits;
            }
        }
        AppMethodBeat.o(26640);
        return timeMillis;
    }

    /**
     * In view mode with a dataSource longer than maxDuration, the width is the time left after
     * thumbnailCount - 1 intervals, scaled at frameWidth per interval. Example: frameWidth 100,
     * duration 25,000, count 13 and interval 2,000 give 100 × 1,000 / 2,000 = 50. All other cases
     * return frameWidth.
     */
    public int getItemWidth() {
        AppMethodBeat.i(26626);
        if (this.useThumbnailView) {
            ThumbnailHelper clipInfo = this.dataSource;
            if (clipInfo != null && clipInfo.getDuration() > ThumbnailHelper.maxDuration) {
                ThumbnailHelper clipInfo2 = this.dataSource;
                int count = this.frameWidth * (clipInfo2.getDuration() - ((clipInfo2.thumbnailCount - 1) * ThumbnailHelper.thumbnailInterval)) / ThumbnailHelper.thumbnailInterval;
                AppMethodBeat.o(26626);
                return count;
            }
        }
        int i = this.frameWidth;
        AppMethodBeat.o(26626);
        return i;
    }

    public float getPixelPerMillisecond() {
        AppMethodBeat.i(26633);
        if (this.useThumbnailView) {
            float f = (this.usableWidth * 3000000.0f) / ((float) this.durationUs);
            AppMethodBeat.o(26633);
            return f;
        }
        // Outside view mode the duration is capped at maxDuration, so longer clips share one
        // scale; with no dataSource the result is 0.
        ThumbnailHelper clipInfo = this.dataSource;
        if (clipInfo != null) {
            int min = Math.min(clipInfo.getDuration(), ThumbnailHelper.maxDuration);
            float f2 = (this.usableWidth * 3000.0f) / min;
            AppMethodBeat.o(26633);
            return f2;
        }
        AppMethodBeat.o(26633);
        return 0.0f;
    }

    /**
     * getDimensionPixelOffset truncates the scaled dimension to whole pixels.
     */
    public final int getDimensionPixel(int resId) {
        AppMethodBeat.i(26642);
        int dimensionPixelOffset = this.context.getResources().getDimensionPixelOffset(resId);
        AppMethodBeat.o(26642);
        return dimensionPixelOffset;
    }

    /**
     * This is the inverse of pixelToTimeMillis. In view mode, 10,000 ms becomes 10,000,000 µs,
     * which at 0.00005 px per µs gives 500. Otherwise the result is millis × 1000 / duration ×
     * totalUnits in float arithmetic. It returns 0 in the same cases as pixelToTimeMillis.
     */
    public int millisToPixel(int millis) {
        AppMethodBeat.i(26648);
        if (this.useThumbnailView) {
            NvsMultiThumbnailSequenceView nvsMultiThumbnailSequenceView = this.thumbnailView;
            if (nvsMultiThumbnailSequenceView != null) {
                // millis * 1000 is int arithmetic and overflows past 2,147,483 ms.
                int pixelPerMicrosecond = (int) (nvsMultiThumbnailSequenceView.getPixelPerMicrosecond() * (millis * 1000));
                AppMethodBeat.o(26648);
                return pixelPerMicrosecond;
            }
        }
        int pixel = 0;
        if (!this.useThumbnailView) {
            ThumbnailHelper clipInfo = this.dataSource;
            if (clipInfo != null) {
                pixel = (int) ((millis * 1000.0f) / clipInfo.getDuration() * this.totalUnits);
            }
        }
        AppMethodBeat.o(26648);
        return pixel;
    }
}
