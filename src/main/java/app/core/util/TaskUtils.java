package app.core.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs tasks on the main thread later, and takes them back before they run.
 */
public final class TaskUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private TaskUtils() {
    }

    public static void postDelayed(Runnable task, long delayMillis) {
        if (task != null) {
            MAIN.postDelayed(task, delayMillis);
        }
    }

    /** Takes back every pending run of task; one already running is not stopped. */
    public static void cancel(Runnable task) {
        if (task != null) {
            MAIN.removeCallbacks(task);
        }
    }
}
