package app.melrafen.support;

import android.util.Log;

/**
 * Log of the ad jump (AdJumper and its tasks).
 */
public class LanguageGridAdapter {
    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void error(String tag, String msg, Throwable e) {
        Log.e(tag, msg, e);
    }
}
