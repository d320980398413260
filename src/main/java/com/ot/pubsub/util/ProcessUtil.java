/*
 * Tells whether the calling thread is Android's main thread.
 */
package com.ot.pubsub.util;

import android.os.Looper;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class ProcessUtil {
    private static final String PROCESS_UTIL_TAG = "ProcessUtil";

    public static boolean isMainThread() {
        AppMethodBeat.i(15643);
        // A thread without a Looper gets null here, so it counts as not main.
        boolean isMain = Looper.myLooper() == Looper.getMainLooper();
        AppMethodBeat.o(15643);
        return isMain;
    }
}
