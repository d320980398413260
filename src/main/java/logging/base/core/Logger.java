/*
 * Writes an error and its throwable straight to Android's Log.e.
 */
package logging.base.core;

import android.util.Log;

public final class Logger {
    public static void error(String tag, String message, Throwable t) {
        Log.e(tag, message, t);
    }
}
