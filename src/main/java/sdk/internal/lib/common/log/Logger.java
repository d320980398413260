package sdk.internal.lib.common.log;

import android.util.Log;

/** Debug log with a tag set before each message; the message is a String.format pattern. */
public class Logger {
    private static String tag = "Logger";

    public static void setTag(String newTag) {
        tag = newTag;
    }

    public static void debug(String format, Object... args) {
        Log.d(tag, args == null || args.length == 0 ? format : String.format(format, args));
    }

    public static void error(String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
