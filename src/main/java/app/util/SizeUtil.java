/*
 * Turns a bit rate times a duration into bytes, e.g. 8000 × 1000 / 8 = 1,000,000.
 */
package app.util;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class SizeUtil {
    static {
        AppMethodBeat.i(43921);
        AppMethodBeat.o(43921);
    }

    public static final long computeBytes(long bitrate, long durationMillis) {
        return (bitrate * durationMillis) / ((long) 8);
    }
}
