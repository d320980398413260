/*
 * Reads Android system properties by reflection on android.os.SystemProperties.get(String,
 * String). It resolves the method on the first call and keeps it in static fields for later calls.
 * Any failure returns the caller's default. When the class loads, it also reads two brightness
 * constants and logs failures under "SystemUtil".
 */
package app.compat.miui;

import android.os.PowerManager;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.lang.reflect.Method;

import miui.common.log.LogRecorder;
import miui.support.reflect.JavaReflect;

public class SystemPropertyReader {

    static {
        AppMethodBeat.i(29288);
        try {
            String brightnessAdjKey = (String) JavaReflect.ofDeclaredField("android.provider.Settings$System", "SCREEN_AUTO_BRIGHTNESS_ADJ").get(null);
        } catch (Exception ex) {
            LogRecorder.d(3, "SystemUtil", "android.provider.Settings.System.SCREEN_AUTO_BRIGHTNESS_ADJ ex = " + ex);
        }
        try {
            // Uses the class object itself, so only the field lookup can fail here.
            JavaReflect.ofDeclaredField(PowerManager.class, "BRIGHTNESS_ON").getInt(null);
        } catch (Exception ex) {
            LogRecorder.d(3, "SystemUtil", "android.os.PowerManager.BRIGHTNESS_ON ex = " + ex);
        }
        AppMethodBeat.o(29288);
    }

    public static Class<?> systemPropertiesClass = null;
    /**
     * Null until the first successful lookup, then reused by every later call.
     */
    public static Method getSystemPropertyMethod = null;

    public static String getSystemProperty(String key, String def) {
        AppMethodBeat.i(29252);
        // Starting from def means every failure path returns the caller's default; for example,
        // getSystemProperty("ro.x", "unknown") returns "unknown" when the lookup throws.
        String ret = def;
        try {
            // Only the method is checked, so if forName succeeds but the method lookup fails, the
            // next call retries both steps.
            if (getSystemPropertyMethod == null) {
                systemPropertiesClass = JavaReflect.forName("android.os.SystemProperties");
                getSystemPropertyMethod = JavaReflect.ofDeclaredMethod(systemPropertiesClass, "get", String.class, String.class);
            }
            // def is passed through as well, so an unset key also yields the caller's default.
            ret = (String) JavaReflect.invokeMethod(getSystemPropertyMethod, null, key, def);
        } catch (Exception ex) {
            LogRecorder.d(3, "SystemUtil", "android.os.SystemProperties.getSystemProperty ex = " + ex);
        }
        AppMethodBeat.o(29252);
        return ret;
    }

}
