package ad.jump.tracker.model;

import android.content.Context;

/**
 * Version code of an installed package, as the jump trackers report it (0 when not installed).
 */
public final class SdkVersion {
    private SdkVersion() {
    }

    public static int getVersionCode(Context context, String packageName) {
        if (context == null || packageName == null) {
            return 0;
        }
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }
}
