/*
 * Reads two Android framework constants by reflection at class initialization and logs any failure
 * under the tag SystemUtil. getSystemProperty looks up the hidden SystemProperties.get(String,
 * String) method on first use. It keeps that method and its class in static fields, so later calls
 * skip the lookup.
 */
package device.flags;

import android.os.PowerManager;

import app.trace.util.TraceHelper;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.lang.reflect.Method;

import miui.common.log.LogRecorder;
import miui.support.reflect.JavaReflect;

public class SystemUtil {

    /**
     * Assigned together with getPropertyMethod during the first lookup in getSystemProperty.
     */
    public static Class<?> systemPropertiesClass = null;

    public static Method getPropertyMethod = null;

    static {
        AppMethodBeat.i(49973);
        try {
            String screenAutoBrightnessAdj = (String) JavaReflect.ofDeclaredField("android.provider.Settings$System", "SCREEN_AUTO_BRIGHTNESS_ADJ").get(null);
        } catch (Exception e2) {
            LogRecorder.d(3, "SystemUtil", TraceHelper.concatException("android.provider.Settings.System.SCREEN_AUTO_BRIGHTNESS_ADJ ex = ", e2));
        }
        try {
            // PowerManager is referenced directly, so only the field lookup can fail here, not the
            // class load.
            int brightnessOn = JavaReflect.ofDeclaredField(PowerManager.class, "BRIGHTNESS_ON").getInt(null);
        } catch (Exception e3) {
            LogRecorder.d(3, "SystemUtil", TraceHelper.concatException("android.os.PowerManager.BRIGHTNESS_ON ex = ", e3));
        }
        AppMethodBeat.o(49973);
    }

    /**
     * Returns SystemProperties.get(key, defaultValue), looked up once by reflection and then cached.
     * Any failure, including the lookup, is logged and returns defaultValue unchanged.
     */
    public static String getSystemProperty(String key, String defaultValue) {
        AppMethodBeat.i(49924);
        try {
            // Only getPropertyMethod is checked. If forName succeeds but the method lookup throws,
            // the class is stored while the method stays null, so the next call repeats both
            // lookups.
            if (getPropertyMethod == null) {
                systemPropertiesClass = JavaReflect.forName("android.os.SystemProperties");
                getPropertyMethod = JavaReflect.ofDeclaredMethod(systemPropertiesClass, "get", String.class, String.class);
            }
            // The receiver is null because SystemProperties.get is static. The key and default are
            // passed through unchanged.
            String value = (String) JavaReflect.invokeMethod(getPropertyMethod, null, key, defaultValue);
            AppMethodBeat.o(49924);
            return value;
        } catch (Exception e2) {
            LogRecorder.d(3, "SystemUtil", TraceHelper.concatException("android.os.SystemProperties.getSystemProperty ex = ", e2));
            // Each exit path closes the trace bracket before returning, so id 49924 is always
            // paired.
            AppMethodBeat.o(49924);
            return defaultValue;
        }
    }
}
