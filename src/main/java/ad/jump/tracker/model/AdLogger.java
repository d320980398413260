/*
 * Writes ad jump log lines to Android's log at debug, info, warning or error level. Each line goes
 * under the tag "AdJump-" followed by the caller's tag.
 */
package ad.jump.tracker.model;

import android.util.Log;

/**
 * Log calls of the ad jump trackers and tasks.
 */
public final class AdLogger {
    private static final String PREFIX = "AdJump-";

    private AdLogger() {
    }

    public static void debug(String tag, String msg) {
        Log.d(PREFIX + tag, msg);
    }

    public static void log(String tag, String msg) {
        Log.i(PREFIX + tag, msg);
    }

    public static void logDebug(String tag, String msg) {
        Log.d(PREFIX + tag, msg);
    }

    /**
     * Takes no message: every call logs the same fixed text "task failed" under the given tag.
     */
    public static void logError(String tag) {
        Log.e(PREFIX + tag, "task failed");
    }

    public static void warn(String tag, String msg) {
        Log.w(PREFIX + tag, msg);
    }

    public static void error(String tag, String msg, Throwable e) {
        Log.e(PREFIX + tag, msg, e);
    }
}
