package com.zeus.gmc.sdk.mobileads.mintmediation.utils.device;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the mediation SDK's device helper: the session's start time and the few device
 * facts that init keeps in DataCache for the ad requests.
 */
public final class DeviceUtil {
    private static long sessionStart;

    private DeviceUtil() {
    }

    /** The first call marks the session's start; later calls keep it. */
    public static void initSessionTime() {
        if (sessionStart == 0) {
            sessionStart = SystemClock.elapsedRealtime();
        }
    }

    public static long getSessionStart() {
        return sessionStart;
    }

    /** The device's make, model, OS version and language, and the app's package. */
    public static Map<String, Object> preFetchDeviceInfo(Context context) {
        Map<String, Object> info = new HashMap<>();
        info.put("make", Build.MANUFACTURER);
        info.put("model", Build.MODEL);
        info.put("osv", Build.VERSION.RELEASE);
        info.put("lang", Locale.getDefault().getLanguage());
        if (context != null) {
            info.put("bundle", context.getPackageName());
        }
        return info;
    }
}
