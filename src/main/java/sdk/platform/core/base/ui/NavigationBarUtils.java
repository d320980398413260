/*
 * Looks up the framework's own resources by name to tell whether a navigation bar is configured
 * and how tall it is in pixels.
 */
package sdk.platform.core.base.ui;

import android.app.Activity;
import android.content.res.Resources;

/** The system navigation bar: whether the device shows one, and its height. */
public class NavigationBarUtils {
    public static boolean hasNavigationBar(Activity activity) {
        Resources res = activity.getResources();
        // getIdentifier gives 0 when the resource is absent, which yields false here and a height
        // of 0 below.
        int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && res.getBoolean(id);
    }

    public static int getNavigationBarHeight(Activity activity) {
        Resources res = activity.getResources();
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
