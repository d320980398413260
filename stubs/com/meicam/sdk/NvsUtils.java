// Stand-in for the Meishe video editing SDK (com.meicam.sdk), which the registry does not serve:
// helpers. The engine's objects are meant to be used from the main thread only.
package com.meicam.sdk;

import android.os.Looper;
import android.util.Log;

public class NvsUtils {
    private static final String TAG = "Meicam";

    /** Logs an error when called off the main thread, as the engine does. */
    public static void checkFunctionInMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Log.e(TAG, "engine API called outside the main thread", new Throwable());
        }
    }
}
