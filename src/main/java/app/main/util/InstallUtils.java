package app.main.util;

import com.alnevia.NewsApplication;

import lib.core.util.DeviceUtils;

/**
 * Facts about this installation of the app.
 */
public final class InstallUtils {
    private static final long DAY_MS = 24L * 60L * 60L * 1000L;

    private InstallUtils() {
    }

    /** Within 24 hours of the first install; false when the install time is unknown. */
    public static boolean isFirstDay() {
        long installTime = DeviceUtils.getFirstInstallTime(NewsApplication.getAppContext());
        if (installTime <= 0L) {
            return false;
        }
        long elapsed = System.currentTimeMillis() - installTime;
        return elapsed >= 0L && elapsed < DAY_MS;
    }
}
