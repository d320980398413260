/*
 * Keeps a server-synced clock, falling back to the device clock while no server time has been
 * recorded.
 */
package app.trace3;

import android.os.SystemClock;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class TimeSync {
    public static long serverTime;
    public static long syncElapsed;

    public static long currentTime() {
        AppMethodBeat.i(29734);
        long serverTime = TimeSync.serverTime;
        if (serverTime == 0) {
            long systemMillis = System.currentTimeMillis();
            AppMethodBeat.o(29734);
            return systemMillis;
        } else {
            long val = SystemClock.elapsedRealtime();
            // This is server time plus the elapsed realtime since sync, e.g. 1000000 + 50000 -
            // 20000 = 1030000.
            long ans = serverTime + val - syncElapsed;
            AppMethodBeat.o(29734);
            return ans;
        }
    }
}
