/*
 * Records the start of an elapsed-time measurement, taken either from a millisecond value the
 * caller supplies or from the current SystemClock.elapsedRealtime.
 */
package app.timing2;

import android.os.SystemClock;

import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * 流逝时间戳.
 * @property startTime 开始时间
 */
public final class ElapsedTimestamp {

    public final long startTime;

    public boolean started;

    static {
        AppMethodBeat.i(48337);
        AppMethodBeat.o(48337);
    }

    // flags 最低位为 1 时使用当前的 elapsedRealtime 作为开始时间
    public ElapsedTimestamp(long timeMillis, int flags) {
        AppMethodBeat.i(48332);
        // Example: flags 3 ignores timeMillis and reads the clock, while flags 2 keeps timeMillis
        // as given.
        this.startTime = (flags & 1) != 0 ? SystemClock.elapsedRealtime() : timeMillis;
        AppMethodBeat.o(48332);
    }
}
