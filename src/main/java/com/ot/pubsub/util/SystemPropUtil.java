/*
 * Reads Android system properties, as strings or longs, by reflection on the hidden
 * android.os.SystemProperties class. Each call looks up the class and method again, and nothing is
 * cached. Any failure is logged under the class tag and answered with the caller's default.
 */
package com.ot.pubsub.util;

import java.lang.reflect.Method;

import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * @AIM read android.os.SystemProperties via reflection.
 */
public class SystemPropUtil {
    private static final String SYSTEM_PROPERTIES_TAG = "SystemProperties";

    /**
     * @AIM 反射get
     */
    public static String getProperty(String key, String defaultVal) {
        AppMethodBeat.i(15892);
        String ret;

        try {
            // Reflection is used because SystemProperties is not in the public SDK; a missing
            // class or method ends up in the catch below.
            Class clazz = Class.forName("android.os.SystemProperties");
            Method getMethod = clazz.getMethod("get", String.class, String.class);
            ret = (String)getMethod.invoke(null, key, defaultVal);

        } catch (Exception e) {
            Logger2.logError(SYSTEM_PROPERTIES_TAG);
            AppMethodBeat.o(15892);
            return defaultVal;
        }

        AppMethodBeat.o(15892);
        return ret;
    }

    /**
     * @AIM 反射get
     * @default ""
     */
    public static String getProperty(String key) {
        AppMethodBeat.i(15894);
        // Same as the two-argument form with an empty-string default.
        String property = getProperty(key, "");
        AppMethodBeat.o(15894);
        return property;
    }

    /**
     * @AIM 反射getLong
     */
    public static long getLongProperty(String key, Long defaultVal){
        AppMethodBeat.i(15901);
        long ret;

        try {
            @SuppressWarnings("rawtypes")
            Class clazz = Class.forName("android.os.SystemProperties");
            // Long.TYPE selects the getLong(String, long) overload; the boxed default is unboxed
            // when invoke passes it.
            Method getLong = clazz.getMethod("getLong", String.class,Long.TYPE);
            ret = (long) getLong.invoke(null, key, defaultVal);
        } catch(Exception e) {
            Logger2.logError(SYSTEM_PROPERTIES_TAG);
            AppMethodBeat.o(15901);
            return defaultVal;
        }

        AppMethodBeat.o(15901);
        return ret;
    }
}
