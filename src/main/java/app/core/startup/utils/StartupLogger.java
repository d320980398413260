package app.core.startup.utils;

import android.util.Log;

/**
 * Writes start-up logs to logcat at the given android.util.Log priority.
 */
public final class StartupLogger {
    public void log(int priority, String tag, String message) {
        Log.println(priority, tag, message);
    }
}
