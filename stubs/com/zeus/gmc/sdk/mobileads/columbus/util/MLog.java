package com.zeus.gmc.sdk.mobileads.columbus.util;

import android.util.Log;

/**
 * Stand-in for the Columbus ad network SDK's log (the SDK is not served by any registry): debug
 * and info lines while debug is on, warnings and errors always.
 */
public final class MLog {
    private static final String PREFIX = "Columbus-";
    private static volatile boolean debug;

    private MLog() {
    }

    public static void setDebugOn(boolean on) {
        debug = on;
    }

    public static void d(String tag, String msg) {
        if (debug) Log.d(PREFIX + tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        if (debug) Log.i(PREFIX + tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(PREFIX + tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(PREFIX + tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable throwable) {
        Log.e(PREFIX + tag, String.valueOf(msg), throwable);
    }
}
