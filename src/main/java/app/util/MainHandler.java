/*
 * Provides one lazily created Handler bound to the main Looper, plus static wrappers that post,
 * delay or remove Runnables on it, so work handed over from any thread runs on the main thread.
 * Each wrapper goes through getMainHandler, so the first call of any of them creates the Handler.
 */
package app.util;

import android.os.Handler;
import android.os.Looper;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class MainHandler {
    /**
     * volatile so that the double-checked creation below publishes a fully built Handler to other
     * threads.
     */
    public static volatile Handler instance;

    static {
        AppMethodBeat.i(27395);
        instance = null;
        AppMethodBeat.o(27395);
    }

    public static Handler getMainHandler() {
        AppMethodBeat.i(27336);
        if (instance == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // creating a Handler.
            synchronized (MainHandler.class) {
                if (instance == null) {
                    instance = new Handler(Looper.getMainLooper());
                }
            }
        }
        Handler handler = instance;
        AppMethodBeat.o(27336);
        return handler;
    }

    public static void post2(Runnable runnable) {
        AppMethodBeat.i(27370);
        getMainHandler().post(runnable);
        AppMethodBeat.o(27370);
    }

    /**
     * delay is in milliseconds, counted from the time of this call.
     */
    public static void postDelayed2(Runnable runnable, long delay) {
        AppMethodBeat.i(27373);
        getMainHandler().postDelayed(runnable, delay);
        AppMethodBeat.o(27373);
    }

    public static void removeCallbacks2(Runnable runnable) {
        AppMethodBeat.i(27376);
        // A null runnable is ignored here instead of being passed to the Handler.
        if (runnable != null) {
            getMainHandler().removeCallbacks(runnable);
        }
        AppMethodBeat.o(27376);
    }

    /** Same as post2. */
    public static void post(Runnable runnable) {
        post2(runnable);
    }

    /** Same as postDelayed2. */
    public static void postDelayed(Runnable runnable, long delay) {
        postDelayed2(runnable, delay);
    }

    /** Same as removeCallbacks2. */
    public static void removeCallbacks(Runnable runnable) {
        removeCallbacks2(runnable);
    }

    /** Same as getMainHandler(). */
    public static Handler getHandler() {
        return getMainHandler();
    }

    /** Same as removeCallbacks2. */
    public static void remove(Runnable runnable) {
        removeCallbacks2(runnable);
    }

    /** Same as removeCallbacks2. */
    public static void cancel(Runnable runnable) {
        removeCallbacks2(runnable);
    }

    /** Same as removeCallbacks2. */
    public static void removeTask(Runnable runnable) {
        removeCallbacks2(runnable);
    }

    /** Same as postDelayed2. */
    public static void postTask(Runnable runnable, long delay) {
        postDelayed2(runnable, delay);
    }
}
