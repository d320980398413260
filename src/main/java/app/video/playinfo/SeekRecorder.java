package app.video.playinfo;

import com.alnevia.data.beans.ZalsaViaItem;

/**
 * Sums the play time skipped by forward seeks of one video, so that the watch-time report can
 * subtract it from duration × score.
 */
public final class SeekRecorder {
    private long seekedMs;

    /** Records a seek from one position to another (ms); only forward jumps skip time. */
    public void recordSeek(long fromMs, long toMs) {
        if (toMs > fromMs) {
            seekedMs += toMs - fromMs;
        }
    }

    /** The skipped time, never more than the time played (playedTime) of the item. */
    public long getSeekedDuration(ZalsaViaItem item, long playedTime) {
        if (item == null || playedTime <= 0) {
            return 0;
        }
        return Math.min(seekedMs, playedTime);
    }
}
