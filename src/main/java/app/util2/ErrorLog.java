package app.util2;

import miui.common.log.LogRecorder;

/**
 * Error and warning lines of the utility code, written to the app log.
 */
public final class ErrorLog {
    private static final String TAG = "ErrorLog";

    private ErrorLog() {
    }

    public static void error(String message) {
        LogRecorder.d(6, TAG, message);
    }

    public static void warning(String message) {
        LogRecorder.d(5, TAG, message);
    }
}
