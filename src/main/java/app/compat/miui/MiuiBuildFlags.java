/*
 * Sets static device and build-type flags once, when the class is first loaded. isLatte and
 * isPisces come from comparing Build.DEVICE with fixed strings. isHongmiTwoX and the three
 * build-type flags start false and change only if miui.os.Build can be loaded by reflection and
 * the matching static boolean field reads without error. Each reflective read has its own try, so
 * one missing field leaves its flag false and does not stop the reads after it.
 */
package app.compat.miui;

import android.os.Build;

import com.tencent.matrix.trace.core.AppMethodBeat;

import miui.support.reflect.JavaReflect;

/**
 * From miui.os.Build.
 */
public class MiuiBuildFlags {

    /**
     * Not final so the static block can assign it inside a try; it stays false unless the
     * IS_HONGMI_TWO_X read succeeds.
     */
    public static boolean isHongmiTwoX;
    public static final boolean isLatte;
    public static final boolean isPisces;

    // Build type flags.
    public static boolean isAlphaBuild;
    public static boolean isDevelopmentVersion;
    public static boolean isStableVersion;

    static {
        AppMethodBeat.i(29247);
        isHongmiTwoX = false;

        "hermes".equals(Build.DEVICE);

        // Calling equals on the literal gives false rather than an exception if Build.DEVICE is
        // null.
        isLatte = "latte".equals(Build.DEVICE);

        if (!"cappu".equals(Build.DEVICE)) {
            "cappu".equals(Build.PRODUCT);
        }

        isPisces = "pisces".equals(Build.DEVICE);

        isAlphaBuild = false;
        isDevelopmentVersion = false;
        isStableVersion = false;
        // clazz stays null when the lookup throws, and the null check below then skips every field
        // read, so all four reflected flags keep false.
        Class clazz = null;
        try {
            clazz = JavaReflect.forName("miui.os.Build");
        } catch (Exception ignored) {}
        if (clazz != null) {
            // Most flags are only read; the results are not kept.
            try { JavaReflect.ofDeclaredField(clazz, "IS_CM_CUSTOMIZATION").getBoolean(null); } catch (Exception ex) {}
            try { JavaReflect.ofDeclaredField(clazz, "IS_CU_CUSTOMIZATION").getBoolean(null); } catch (Exception ex) {}
            try { JavaReflect.ofDeclaredField(clazz, "IS_CU_CUSTOMIZATION_TEST").getBoolean(null); } catch (Exception ex) {}
            try { JavaReflect.ofDeclaredField(clazz, "IS_INTERNATIONAL_BUILD").getBoolean(null); } catch (Exception ex) {}
            try { JavaReflect.ofDeclaredField(clazz, "IS_MITHREE").getBoolean(null); } catch (Exception ex) {}
            try { JavaReflect.ofDeclaredField(clazz, "IS_MIFOUR").getBoolean(null); } catch (Exception ex) {}
            try { JavaReflect.ofDeclaredField(clazz, "IS_MIFIVE").getBoolean(null); } catch (Exception ex) {}
            try { JavaReflect.ofDeclaredField(clazz, "IS_HONGMI_THREE").getBoolean(null); } catch (Exception ex) {}
            try { JavaReflect.ofDeclaredField(clazz, "IS_HONGMI_TWO_S").getBoolean(null); } catch (Exception ex) {}
            try { JavaReflect.ofDeclaredField(clazz, "IS_HONGMI_TWO_S_TDDLTE_LC").getBoolean(null); } catch (Exception ex) {}
            try { JavaReflect.ofDeclaredField(clazz, "IS_HONGMI_THREE_LTE").getBoolean(null); } catch (Exception ex) {}
            try { JavaReflect.ofDeclaredField(clazz, "IS_HONGMI").getBoolean(null); } catch (Exception ex) {}
            try { JavaReflect.ofDeclaredField(clazz, "IS_XIAOMI").getBoolean(null); } catch (Exception ex) {}
            // The earlier false assignment is the fallback; if this read throws, the flag keeps
            // it.
            try { isHongmiTwoX = JavaReflect.ofDeclaredField(clazz, "IS_HONGMI_TWO_X").getBoolean(null); } catch (Exception ex) {}
            try { JavaReflect.ofDeclaredField(clazz, "IS_HONGMI_TWOX_LC").getBoolean(null); } catch (Exception ex) {}
            try { JavaReflect.ofDeclaredField(clazz, "IS_HONGMI_THREEX").getBoolean(null); } catch (Exception ex) {}
            try { JavaReflect.ofDeclaredField(clazz, "IS_MININE").getBoolean(null); } catch (Exception ex) {}
            // Build-type flags are read independently, so a device exposing IS_STABLE_VERSION but
            // not IS_ALPHA_BUILD ends with isAlphaBuild false and isStableVersion as read.
            try { isAlphaBuild = JavaReflect.ofDeclaredField(clazz, "IS_ALPHA_BUILD").getBoolean(null); } catch (Exception ex) {}
            try { isDevelopmentVersion = JavaReflect.ofDeclaredField(clazz, "IS_DEVELOPMENT_VERSION").getBoolean(null); } catch (Exception ex) {}
            try { isStableVersion = JavaReflect.ofDeclaredField(clazz, "IS_STABLE_VERSION").getBoolean(null); } catch (Exception ex) {}
        }
        AppMethodBeat.o(29247);
    }
}
