/*
 * Keeps a shared "00:00:00" buffer and three time fields that start at -1. The buffer is rewritten
 * in place, two digits at a time.
 */
package app.util;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class TimeTextFormatter {
    public static StringBuilder timeBuffer;
    public static int hours;
    public static int minutes;
    public static int seconds;

    static {
        timeBuffer = app.trace.util.TraceHelper.newStringBuilderWith(37386, "00:00:00");
        hours = -1;
        minutes = -1;
        seconds = -1;
        AppMethodBeat.o(37386);
    }

    /**
     * Values above 99 clamp to "99", and zero or negative values write "00". Otherwise the tens
     * and units digits are written, each plus 48, the code of '0': 7 gives "07", 42 gives "42",
     * 150 gives "99" and -3 gives "00".
     */
    public static void writeTwoDigits(int value, int charAt) {
        AppMethodBeat.i(37379);
        if (value > 99) {
            timeBuffer.setCharAt(charAt, '9');
            timeBuffer.setCharAt(charAt + 1, '9');
        } else if (value > 0) {
            timeBuffer.setCharAt(charAt, (char) ((value / 10) + 48));
            timeBuffer.setCharAt(charAt + 1, (char) ((value % 10) + 48));
        } else {
            timeBuffer.setCharAt(charAt, '0');
            timeBuffer.setCharAt(charAt + 1, '0');
        }
        AppMethodBeat.o(37379);
    }
}
