package app.core.thread;

import app.util.MainHandler;

/**
 * Runs work on the main thread.
 */
public final class ThreadUtils {
    private ThreadUtils() {
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        MainHandler.postDelayed2(runnable, delayMillis);
    }
}
