/*
 * Tracks play time across pauses: a positive startTimeMs marks a running span, and pause folds its
 * wall-clock length into accumulatedMs.
 */
package app.ad;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class PlayTimer {
    public long startTimeMs;
    public long accumulatedMs;

    public final boolean isStarted() {
        return startTimeMs > 0;
    }

    public final long getNowMillis() {
        AppMethodBeat.i(61489);
        long nowMillis = System.currentTimeMillis();
        AppMethodBeat.o(61489);
        return nowMillis;
    }

    public void pause() {
        AppMethodBeat.i(61480);
        if (!isStarted()) {
            AppMethodBeat.o(61480);
            return;
        }
        // Example: started at 1000 and paused at 4000 adds 3000; zeroing the start makes a
        // repeated pause do nothing.
        this.accumulatedMs += getNowMillis() - this.startTimeMs;
        this.startTimeMs = 0;
        AppMethodBeat.o(61480);
    }
}
