/*
 * Reads three device and app facts: when the app was first installed, the status bar height in
 * pixels, and whether night mode is on. The install time and the bar height come back as 0 instead
 * of failing.
 */
package lib.core.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

public final class DeviceUtils {
    /** When the app was first installed, 0 when the package manager cannot tell. */
    public static long getFirstInstallTime(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
        } catch (Exception e) {
            return 0;
        }
    }

    public static int getStatusBarHeight(Activity activity) {
        Resources resources = activity.getResources();
        // The platform's own dimen resource is looked up by name. An id of 0 means it was not
        // found, so the height is then 0.
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    public static boolean isNightMode(Resources resources) {
        // Only the night bits of uiMode are compared, so other mode bits cannot change the answer.
        return (resources.getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }
}
