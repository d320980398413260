/*
 * Passes analytics messages to Android's log at info, warning or error level, under the caller's
 * own tag with no prefix added.
 */
package analytics.logging;

import android.util.Log;

/** The analytics classes' log, under their tags. */
public final class AnalyticsLogger {
    private AnalyticsLogger() {
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void error(String tag, String message, Throwable e) {
        Log.e(tag, message, e);
    }
}
