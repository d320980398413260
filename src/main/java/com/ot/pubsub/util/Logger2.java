/*
 * Writes the publishing SDK's log lines to Android's log, with "PubSub-" before each tag. Every
 * level is written unconditionally. error and e do the same thing, as do the three-argument error
 * and logException.
 */
package com.ot.pubsub.util;

import android.util.Log;

/** The publishing SDK's log, under its classes' tags. */
public final class Logger2 {
    private static final String PREFIX = "PubSub-";

    private Logger2() {
    }

    /** Nothing to set up: messages go to the system log. */
    public static void init() {
    }

    public static void log(String tag, String message) {
        Log.d(PREFIX + tag, message);
    }

    public static void info(String tag, String message) {
        Log.i(PREFIX + tag, message);
    }

    public static void w(String tag, String message) {
        Log.w(PREFIX + tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(PREFIX + tag, message);
    }

    public static void error(String tag, String message) {
        Log.e(PREFIX + tag, message);
    }

    public static void error(String tag, String message, Throwable e) {
        Log.e(PREFIX + tag, message, e);
    }

    public static void logException(String tag, String message, Throwable e) {
        Log.e(PREFIX + tag, message, e);
    }

    /**
     * Logs only the fixed word "failed" under the tag, with no message or stack trace.
     */
    public static void logError(String tag) {
        Log.e(PREFIX + tag, "failed");
    }
}
