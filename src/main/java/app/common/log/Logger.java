package app.common.log;

import miui.common.log.LogRecorder;

/** Tagged logging for the player module, written through the app's log recorder. */
public final class Logger {
    private Logger() {
    }

    public static void i(String tag, String message) {
        LogRecorder.d(4, tag, message);
    }

    public static void e(String tag, String message, Throwable error) {
        LogRecorder.logThrowable(6, tag, message, error);
    }
}
