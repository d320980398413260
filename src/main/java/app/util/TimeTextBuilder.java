/*
 * Formats a duration in seconds as clock text. It uses one shared buffer and remembers the last
 * hour, minute and second written, so repeated calls rewrite only the digits that changed.
 */
package app.util;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.trace.util.TraceHelper;

public class TimeTextBuilder {
    public static StringBuilder timeText;
    public static int lastHour;
    public static int lastMinute;
    public static int lastSecond;

    static {
        timeText = TraceHelper.newStringBuilderWith(27231, "00:00:00");
        // Since these start at -1, the first call with a non-negative time writes every part.
        lastHour = -1;
        lastMinute = -1;
        lastSecond = -1;
        AppMethodBeat.o(27231);
    }

    /**
     * Values above 99 show as "99", and zero or negative values as "00". Otherwise the tens and
     * ones digits are written at index and index + 1, each offset by 48, the code of '0'.
     */
    public static void setTwoDigits(int value, int index) {
        AppMethodBeat.i(27223);
        if (value > 99) {
            timeText.setCharAt(index, '9');
            timeText.setCharAt(index + 1, '9');
        } else if (value > 0) {
            timeText.setCharAt(index, (char) ((value / 10) + 48));
            timeText.setCharAt(index + 1, (char) ((value % 10) + 48));
        } else {
            timeText.setCharAt(index, '0');
            timeText.setCharAt(index + 1, '0');
        }
        AppMethodBeat.o(27223);
    }

    /**
     * Seconds as "mm:ss", or "hh:mm:ss" when there are hours: 62 gives "01:02", 3725 gives
     * "01:02:05". Only the parts that changed since the last call are rewritten in the buffer.
     */
    public static String getTimeText(long sec) {
        int totalSeconds = (int) sec;
        int seconds = totalSeconds % 60;
        int minutes = (int) (sec / 60L) % 60;
        int hours = totalSeconds / 3600;
        if (hours != lastHour) {
            lastHour = hours;
            setTwoDigits(hours, 0);
        }
        if (minutes != lastMinute) {
            lastMinute = minutes;
            setTwoDigits(minutes, 3);
        }
        if (seconds != lastSecond) {
            lastSecond = seconds;
            setTwoDigits(seconds, 6);
        }
        // substring copies the buffer, so later calls do not alter a String already returned;
        // starting at index 3 skips "hh:" when hours is zero.
        return timeText.substring(hours > 0 ? 0 : 3);
    }
}
