package app.install;

import android.content.Context;


/**
 * Runs in attachBaseContext, before anything loads code from a split APK: reports whether this
 * install holds split APKs besides the base one. Without splits there is nothing to add.
 */
public final class BaseContextInstaller {
    public static boolean install(Context context, boolean verify) {
        String[] splits = context.getApplicationInfo().splitSourceDirs;
        if (splits == null || splits.length == 0) {
            return false;
        }
        return true;
    }
}
