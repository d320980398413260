/*
 * Passes tagged info and error lines straight to logcat, with no formatting.
 */
package lib.core.log;

import android.util.Log;

public final class Logger {
    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }
}
