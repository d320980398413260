/*
 * Routes log calls to LogRecorder by level: calls without a throwable log at debug, and calls with
 * one log at error through logThrowable, which also gets the optional args.
 */
package lib.util.log;

import android.util.Log;

import miui.common.log.LogRecorder;

/**
 * Short logging calls over the app's LogRecorder: debug lines, errors and caught exceptions.
 */
public final class Logger {
    private Logger() {
    }

    public static void log(String tag, String message) {
        LogRecorder.logFormatted(Log.DEBUG, tag, message);
    }

    public static void log(String tag, String format, Object... args) {
        LogRecorder.logFormatted(Log.DEBUG, tag, format, args);
    }

    /**
     * Passing a throwable makes this log overload an error-level call, identical to error and
     * logException.
     */
    public static void log(String tag, String message, Throwable t, Object... args) {
        LogRecorder.logThrowable(Log.ERROR, tag, message, t, args);
    }

    public static void error(String tag, String message, Throwable t, Object... args) {
        LogRecorder.logThrowable(Log.ERROR, tag, message, t, args);
    }

    public static void logException(String tag, String message, Throwable t, Object... args) {
        LogRecorder.logThrowable(Log.ERROR, tag, message, t, args);
    }
}
