/*
 * Deprecated shim that forwards each call to MLog, using its own TAG when no tag is given.
 */
package com.zeus.gmc.sdk.mobileads.mintmediation.utils;

import android.content.Context;

@Deprecated
public class DeveloperLog {

    private static final String TAG = "DeveloperLog";

    @Deprecated
    public static void enableDebug(Context ctx, boolean enable) {
        // The Context is ignored; only MLog's global debug flag changes.
        MLog.setDebugOn(enable);
    }

    @Deprecated
    public static void LogD(String message) {
        MLog.d(TAG, message);
    }

    @Deprecated
    public static void LogD(String tag, String message) {
        MLog.d(tag, message);
    }

    @Deprecated
    public static void LogD(String message, Throwable throwable) {
        // Despite the LogD name, a message that comes with a throwable is logged at error level.
        MLog.e(TAG, message, throwable);
    }

    @Deprecated
    public static void LogE(String message) {
        MLog.e(TAG, message);
    }

    @Deprecated
    public static void LogE(String tag, String message) {
        MLog.e(tag, message);
    }

    @Deprecated
    public static void LogE(String message, Throwable throwable) {
        MLog.e(TAG, message, throwable);
    }

    @Deprecated
    public static void LogE(String tag, String message, Throwable throwable) {
        MLog.e(tag, message, throwable);
    }
}
