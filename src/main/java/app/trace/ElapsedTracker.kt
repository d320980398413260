/*
 * Captures SystemClock.elapsedRealtime at construction, which counts from boot and includes deep
 * sleep. The difference between two trackers is therefore elapsed time in milliseconds, unaffected
 * by wall-clock changes.
 */
package app.trace

import android.os.SystemClock
import com.tencent.matrix.trace.core.AppMethodBeat

class ElapsedTracker {

    var timestampMillis: Long = 0L

    init {
        AppMethodBeat.i(40820)
        timestampMillis = SystemClock.elapsedRealtime()
        AppMethodBeat.o(40820)
    }
}
