/*
 * Holds the playback metrics of one video: duration, progress, size, load timing, buffering and
 * failure. It carries its own PlayDurationTimer and SeekRecorder, and derives load time, watch
 * duration and a progress score from these values. equals, hashCode and toString use only the ten
 * constructor fields. playStartTime, isPlaying, looped, loopCount, the clock and the seek recorder
 * are left out, so two instances that differ only in those compare equal.
 */
package app.video.playinfo;

import android.os.SystemClock;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;

import app.report.PlayDurationTimer;

import kotlin.jvm.internal.Intrinsics;

public final class VideoPlayInfo {
    public long duration;
    public float maxPlayProgress;
    public int videoHeight;
    public int videoWidth;
    /**
     * 0 means no load start is recorded. Otherwise it must be a SystemClock.elapsedRealtime value,
     * since getLoadElapsed subtracts it from that clock.
     */
    public long startLoadTime;
    public boolean startPlayed;
    public boolean videoLoadAgain;
    public int bufferCount;
    public float progress;
    public final PlayDurationTimer clock;
    public boolean playFailed;
    /** When the current play started (elapsedRealtime), set by the slide presenter. */
    public long playStartTime;
    /** Whether the video is playing now. */
    public boolean isPlaying;
    /** Whether the video has looped at least once, and how many times. */
    public boolean looped;
    public int loopCount;
    /** Forward seeks of this video, subtracted from the reported watch time. */
    public final SeekRecorder seekRecorder = new SeekRecorder();

    /**
     * Mask 1023 has the lowest ten bits set, so all ten arguments fall back to their defaults and
     * every field starts at zero or false.
     */
    public VideoPlayInfo() {
        this(0L, 0f, 0f, false, 0, 0, false, 0,
                0, false, 1023);
    }

    // Each set bit of defaultsMask makes the matching argument fall back to its default value.
    public VideoPlayInfo(long duration, float progress, float maxPlayProgress, boolean startPlayed, int videoWidth, int videoHeight, boolean videoLoadAgain, long startLoadTime, int bufferCount, boolean playFailed, int defaultsMask) {
        // For example, a mask of 6 (bits 2 and 4) resets only progress and maxPlayProgress and
        // keeps the other passed values.
        if ((defaultsMask & 1) != 0) {
            duration = 0;
        }
        if ((defaultsMask & 2) != 0) {
            progress = 0.0f;
        }
        if ((defaultsMask & 4) != 0) {
            maxPlayProgress = 0.0f;
        }
        if ((defaultsMask & 8) != 0) {
            startPlayed = false;
        }
        if ((defaultsMask & 16) != 0) {
            videoWidth = 0;
        }
        if ((defaultsMask & 32) != 0) {
            videoHeight = 0;
        }
        if ((defaultsMask & 64) != 0) {
            videoLoadAgain = false;
        }
        if ((defaultsMask & 128) != 0) {
            startLoadTime = 0;
        }
        if ((defaultsMask & 256) != 0) {
            bufferCount = 0;
        }
        if ((defaultsMask & 512) != 0) {
            playFailed = false;
        }
        AppMethodBeat.i(31548);
        this.duration = duration;
        this.progress = progress;
        this.maxPlayProgress = maxPlayProgress;
        this.startPlayed = startPlayed;
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
        this.videoLoadAgain = videoLoadAgain;
        this.startLoadTime = startLoadTime;
        this.bufferCount = bufferCount;
        this.playFailed = playFailed;
        // Each instance builds its own timer; none can be passed in.
        this.clock = new PlayDurationTimer();
        AppMethodBeat.o(31548);
        AppMethodBeat.i(31552);
        AppMethodBeat.o(31552);
    }

    public final long getLoadElapsed() {
        AppMethodBeat.i(31461);
        // Returns 0 when no load start was recorded rather than the whole uptime.
        if (this.startLoadTime == 0) {
            AppMethodBeat.o(31461);
            return 0;
        }
        // For example, a startLoadTime of 10000 read at an elapsedRealtime of 10750 gives 750
        // milliseconds.
        long elapsedRealtime = SystemClock.elapsedRealtime() - this.startLoadTime;
        AppMethodBeat.o(31461);
        return elapsedRealtime;
    }

    public final long getWatchDuration(ZalsaViaItem zalsaViaItem) {
        AppMethodBeat.i(31470);
        Intrinsics.checkNotNullParameter(zalsaViaItem, "item");
        // Duration times progress score, truncated toward zero. For example, a duration of 20000,
        // progress 0.5 and playCount 3 give a score of 2.5, so 50000 in duration's unit.
        long progressScore = (long) (this.duration * getProgressScore(zalsaViaItem));
        AppMethodBeat.o(31470);
        return progressScore;
    }

    public final float getProgressScore(ZalsaViaItem zalsaViaItem) {
        AppMethodBeat.i(31475);
        Intrinsics.checkNotNullParameter(zalsaViaItem, "item");

        float f = this.progress;
        // A playCount of 0 or 1 adds nothing. Each further play counts as one full pass on top of
        // the current progress.
        if (zalsaViaItem.playCount > 1) {
            f += (zalsaViaItem.playCount - 1);
        }
        AppMethodBeat.o(31475);
        return f;
    }

    public final long getClockTime(boolean isSuspend) {
        AppMethodBeat.i(31478);
        // isSuspend is passed unchanged to the timer, which computes the value.
        long playDuration = this.clock.getPlayTime(isSuspend);
        AppMethodBeat.o(31478);
        return playDuration;
    }

    @Override
    public boolean equals(Object obj) {
        AppMethodBeat.i(31603);
        // The same reference is equal without comparing fields.
        if (this != obj) {
            if (!(obj instanceof VideoPlayInfo)) {
                AppMethodBeat.o(31603);
                return false;
            }
            VideoPlayInfo videoPlayInfo = (VideoPlayInfo) obj;
            if (this.duration != videoPlayInfo.duration) {
                AppMethodBeat.o(31603);
                return false;
            } else if (Float.compare(this.progress, videoPlayInfo.progress) != 0) {
                AppMethodBeat.o(31603);
                return false;
            } else if (Float.compare(this.maxPlayProgress, videoPlayInfo.maxPlayProgress) != 0) {
                AppMethodBeat.o(31603);
                return false;
            } else if (this.startPlayed != videoPlayInfo.startPlayed) {
                AppMethodBeat.o(31603);
                return false;
            } else if (this.videoWidth != videoPlayInfo.videoWidth) {
                AppMethodBeat.o(31603);
                return false;
            } else if (this.videoHeight != videoPlayInfo.videoHeight) {
                AppMethodBeat.o(31603);
                return false;
            } else if (this.videoLoadAgain != videoPlayInfo.videoLoadAgain) {
                AppMethodBeat.o(31603);
                return false;
            } else if (this.startLoadTime != videoPlayInfo.startLoadTime) {
                AppMethodBeat.o(31603);
                return false;
            } else if (this.bufferCount != videoPlayInfo.bufferCount) {
                AppMethodBeat.o(31603);
                return false;
            } else if (this.playFailed != videoPlayInfo.playFailed) {
                AppMethodBeat.o(31603);
                return false;
            }
        }
        AppMethodBeat.o(31603);
        return true;
    }

    @Override
    public int hashCode() {
        AppMethodBeat.i(31598);
        // The usual multiply-by-31 chain over the same ten fields equals compares, so equal
        // instances always hash alike.
        int hashCode = (((((Long.valueOf(this.duration).hashCode() * 31) + Float.floatToIntBits(this.progress)) * 31 + Float.floatToIntBits(this.maxPlayProgress)) * 31 + (this.startPlayed ? 1 : 0)) * 31 + this.videoWidth) * 31;
        int videoHeight = this.videoHeight;
        boolean videoLoadAgain = this.videoLoadAgain;
        boolean playFailed = this.playFailed;
        int hashCode2 = (((((((((hashCode + videoHeight) * 31) + (videoLoadAgain ? 1 : 0)) * 31) + Long.valueOf(this.startLoadTime).hashCode()) * 31) + this.bufferCount) * 31) + (playFailed ? 1 : 0));
        AppMethodBeat.o(31598);
        return hashCode2;
    }

    @Override
    public String toString() {
        AppMethodBeat.i(31594);
        StringBuilder sb = new StringBuilder();
        sb.append("VideoPlayInfo(duration=");
        sb.append(this.duration);
        sb.append(", progress=");
        sb.append(this.progress);
        sb.append(", maxPlayProgress=");
        sb.append(this.maxPlayProgress);
        sb.append(", startPlayed=");
        sb.append(this.startPlayed);
        sb.append(", videoWidth=");
        sb.append(this.videoWidth);
        sb.append(", videoHeight=");
        sb.append(this.videoHeight);
        sb.append(", videoLoadAgain=");
        sb.append(this.videoLoadAgain);
        sb.append(", startLoadTime=");
        sb.append(this.startLoadTime);
        sb.append(", bufferCount=");
        sb.append(this.bufferCount);
        sb.append(", playFailed=");
        sb.append(this.playFailed);
        sb.append(")");
        String text = sb.toString();
        AppMethodBeat.o(31594);
        return text;
    }

    /** The play-duration clock of this video. */
    public PlayDurationTimer getWatchTimer() {
        // Returns the same timer object held in clock, so its state is shared with getClockTime.
        return clock;
    }
}
