package infra.common.log;

import android.util.Log;

/**
 * Writes tagged log lines to logcat. error() formats its message with the given args when there
 * are any.
 */
public final class Logger {
    private Logger() {
    }

    public static void info(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void error(String tag, String message, Throwable throwable, Object... args) {
        String text = args != null && args.length > 0 ? String.format(message, args) : message;
        Log.e(tag, String.valueOf(text), throwable);
    }
}
