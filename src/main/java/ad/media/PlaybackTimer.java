/*
 * Adds up time across start and stop pairs on the wall clock. startTimeMillis marks an open
 * interval, with zero meaning stopped, and each stop adds that interval to elapsedMillis.
 */
package ad.media;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class PlaybackTimer {

    public long startTimeMillis;
    public long elapsedMillis;

    public final boolean isRunning() {
        return startTimeMillis > 0L;
    }

    public final long getCurrentTimeMillis() {
        AppMethodBeat.i(59029);
        long currentTimeMillis = System.currentTimeMillis();
        AppMethodBeat.o(59029);
        return currentTimeMillis;
    }

    /** Starts timing from now; a running timer keeps its start. */
    public void start() {
        if (!isRunning()) {
            startTimeMillis = getCurrentTimeMillis();
        }
    }

    public void stop() {
        AppMethodBeat.i(59019);
        if (!isRunning()) {
            AppMethodBeat.o(59019);
        } else {
            // Example: started at 1000 and stopped at 1500 adds 500, and a later pair adds on top
            // of it.
            this.elapsedMillis += getCurrentTimeMillis() - startTimeMillis;
            this.startTimeMillis = 0L;
            AppMethodBeat.o(59019);
        }
    }

}
