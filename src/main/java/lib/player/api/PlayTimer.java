package lib.player.api;

import android.os.SystemClock;

/**
 * Adds up the time a video actually plays. startTime is the moment of the running stretch (0
 * while stopped); playDuration holds the finished stretches, in ms.
 */
public class PlayTimer {
    public long startTime;
    public long playDuration;

    /** Starts a stretch unless one is already running. */
    public void start() {
        if (startTime == 0L) {
            startTime = SystemClock.elapsedRealtime();
        }
    }

    /** Ends the running stretch, if any, and adds it to playDuration. */
    public void pause() {
        if (startTime != 0L) {
            playDuration += SystemClock.elapsedRealtime() - startTime;
            startTime = 0L;
        }
    }

    /** Played time so far, the running stretch included. */
    public long getPlayDuration() {
        if (startTime != 0L) {
            return playDuration + (SystemClock.elapsedRealtime() - startTime);
        }
        return playDuration;
    }
}
