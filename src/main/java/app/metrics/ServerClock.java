/*
 * Gives the current time in milliseconds: the device clock until baseTime is set, then baseTime
 * moved forward by elapsed realtime.
 */
package app.metrics;

import android.os.SystemClock;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class ServerClock {
    public static long baseTime = 0;
    public static long elapsedBase;

    public static long now() {
        AppMethodBeat.i(50430);
        if (baseTime == 0) {
            long currentTimeMillis = System.currentTimeMillis();
            AppMethodBeat.o(50430);
            return currentTimeMillis;
        }
        // Example: baseTime 1000000, elapsedBase 500 and elapsedRealtime 800 give 1000300.
        long time = (baseTime + SystemClock.elapsedRealtime()) - elapsedBase;
        AppMethodBeat.o(50430);
        return time;
    }
}
