package app.util;

import android.content.Context;

import java.io.File;

/**
 * File helpers of the app.
 */
public final class AppUtils {
    private AppUtils() {
    }

    /**
     * The named subdirectory of the app's cache (external cache when mounted, else internal),
     * created when missing.
     */
    public static File getCacheSubdir(Context context, String dirName) {
        File root = context.getExternalCacheDir();
        if (root == null) root = context.getCacheDir();
        File dir = new File(root, dirName);
        if (!dir.exists()) dir.mkdirs();
        return dir;
    }
    /** Whether a package of that name is installed on the device. */
    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
