// Stand-in for the Matrix tracing SDK's log (the registry does not serve Matrix): formatted lines
// to the Android log.
package com.tencent.matrix.util;

import android.util.Log;

public final class MatrixLog {
    private MatrixLog() {
    }

    private static String format(String format, Object... args) {
        return args == null || args.length == 0 ? format : String.format(format, args);
    }

    public static void e(String tag, String format, Object... args) {
        Log.e(tag, format(format, args));
    }

    public static void w(String tag, String format, Object... args) {
        Log.w(tag, format(format, args));
    }

    public static void i(String tag, String format, Object... args) {
        Log.i(tag, format(format, args));
    }
}
