/*
 * Captures SystemClock.elapsedRealtime at construction; AppStartTracer subtracts two of these to
 * measure start durations.
 */
package app.timing;

import android.os.SystemClock;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class ElapsedClock {
    public long timestamp;

    public ElapsedClock() {
        AppMethodBeat.i(30803);
        this.timestamp = SystemClock.elapsedRealtime();
        AppMethodBeat.o(30803);
    }
}
