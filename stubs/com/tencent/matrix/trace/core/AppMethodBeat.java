// Stand-in for the Matrix tracing SDK, which the registry does not serve: AppMethodBeat is the
// method tracer that instrumented code calls on entry (i) and exit (o) of each method. Here it
// keeps a per-thread stack of open method ids and notes when each activity first gets focus.
package com.tencent.matrix.trace.core;

import android.app.Activity;
import android.os.SystemClock;
import android.util.Log;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public final class AppMethodBeat {
    private static final String TAG = "Matrix.AppMethodBeat";

    /** True in debug builds of the tracer; callers use it to build extra log text. */
    public static boolean isDev = false;

    /** Uptime when tracing began; method times are kept relative to it. */
    private static final long DIFF_TIME = SystemClock.uptimeMillis();

    private static final ThreadLocal<MethodStack> STACKS = ThreadLocal.withInitial(MethodStack::new);
    private static final Map<String, Long> FIRST_FOCUS = new HashMap<>();

    private AppMethodBeat() {
    }

    /** Marks entry into the method with this id on the current thread. */
    public static void i(int methodId) {
        STACKS.get().push(methodId);
    }

    /** Marks exit from the method with this id; unmatched exits are ignored. */
    public static void o(int methodId) {
        STACKS.get().pop(methodId);
    }

    /** Called from Activity.onWindowFocusChanged: remembers when each activity first got focus. */
    public static void at(Activity activity, boolean hasFocus) {
        if (!hasFocus || activity == null) {
            return;
        }
        String name = activity.getClass().getName();
        synchronized (FIRST_FOCUS) {
            if (!FIRST_FOCUS.containsKey(name)) {
                long cost = SystemClock.uptimeMillis() - DIFF_TIME;
                FIRST_FOCUS.put(name, cost);
                Log.i(TAG, name + " first focused " + cost + "ms after tracing began");
            }
        }
    }

    /** Uptime (ms) at which tracing began. */
    public static long getDiffTime() {
        return DIFF_TIME;
    }

    private static final class MethodStack {
        int[] ids = new int[64];
        int depth;

        void push(int id) {
            if (depth == ids.length) {
                ids = Arrays.copyOf(ids, depth * 2);
            }
            ids[depth++] = id;
        }

        void pop(int id) {
            // An exit closes the nearest open entry with the same id (and any left open above it).
            for (int k = depth - 1; k >= 0; k--) {
                if (ids[k] == id) {
                    depth = k;
                    return;
                }
            }
        }
    }
}
