/*
 * Stand-in for OPPO's Heytap push SDK (com.heytap.msp.push), not served by the registry.
 * Only the members the app calls; on this host there is no OPPO push service to ask, so the
 * device reports no push support, as the SDK does on a non-OPPO phone.
 */
package com.heytap.msp.push;

import android.content.Context;

import com.heytap.msp.push.callback.ICallBackResultService;

public class HeytapPushManager {
    private static boolean debug;

    public static void requestNotificationPermission() {
    }

    public static void init(Context context, boolean debugMode) {
        debug = debugMode;
    }

    /** Whether the OPPO push service is on this device: never here. */
    public static boolean isSupportPush(Context context) {
        return false;
    }

    /** With no push service to register with, the callback gets an error. */
    public static void register(Context context, String appKey, String appSecret, ICallBackResultService callback) {
        if (callback != null) {
            callback.onError(-1, "push service not available");
        }
    }
}
