package app.compat.miui;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * MIUI's extra window flags for a dark status bar. The Window methods that set and clear them are
 * looked up by reflection once and cached here; darkModeFlag is read from MIUI's
 * MiuiWindowManager$LayoutParams and stays 0 on other systems, where the flag calls then fail and
 * are only logged by the caller.
 */
public final class MiuiSdkUtil {
    public static Method addExtraFlagsMethod;
    public static Method clearExtraFlagsMethod;
    public static final int darkModeFlag = readDarkModeFlag();

    private MiuiSdkUtil() {
    }

    private static int readDarkModeFlag() {
        try {
            Class<?> params = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = params.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            return field.getInt(null);
        } catch (Throwable e) {
            return 0;
        }
    }
}
