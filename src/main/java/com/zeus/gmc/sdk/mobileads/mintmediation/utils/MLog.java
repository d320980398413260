/*
 * Writes the mediation SDK's log lines to Android's log, with "Mint-" before each tag.
 */
package com.zeus.gmc.sdk.mobileads.mintmediation.utils;

import android.util.Log;

/**
 * The mediation SDK's log. Debug and verbose lines are written only while debug is on; warnings
 * and errors always.
 */
public class MLog {
    private static final String PREFIX = "Mint-";
    /**
     * Volatile, so setDebugOn or setDebugOff on one thread takes effect for logging on every other
     * thread.
     */
    private static volatile boolean debug;

    public static void setDebugOn(boolean on) {
        debug = on;
    }

    public static void setDebugOff() {
        debug = false;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static void v(String tag, String msg) {
        // Each message goes through String.valueOf, so a null message is logged as the text
        // "null".
        if (debug) Log.v(PREFIX + tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        if (debug) Log.d(PREFIX + tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg, Throwable e) {
        if (debug) Log.d(PREFIX + tag, String.valueOf(msg), e);
    }

    public static void i(String tag, String msg) {
        // Info lines are held back while debug is off, just like debug and verbose lines.
        if (debug) Log.i(PREFIX + tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(PREFIX + tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg, Throwable e) {
        Log.w(PREFIX + tag, String.valueOf(msg), e);
    }

    public static void e(String tag, String msg) {
        Log.e(PREFIX + tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable e) {
        Log.e(PREFIX + tag, String.valueOf(msg), e);
    }
}
