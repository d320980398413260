/*
 * Sets static device and build-type flags once, when the class is initialized. isLatte and
 * isPisces come from exact matches of Build.DEVICE against fixed names. isHongmiTwoX,
 * isAlphaBuild, isDevelopmentVersion and isStableVersion are copied from static boolean fields of
 * miui.os.Build, which are looked up by reflection. Each reflective read has its own try block, so
 * a field that is missing or not a boolean leaves its flag at false and does not stop the reads
 * after it. The AppMethodBeat i/o calls with the same id bracket the whole initializer.
 */
package device.flags;

import android.os.Build;

import com.tencent.matrix.trace.core.AppMethodBeat;

import miui.support.reflect.JavaReflect;

public class DeviceFlags {

    /**
     * Not final, so code elsewhere can reassign it. It stays false unless
     * miui.os.Build.IS_HONGMI_TWO_X reads true.
     */
    public static boolean isHongmiTwoX;
    /**
     * Final and assigned exactly once, in the static block, from a case-sensitive comparison with
     * Build.DEVICE.
     */
    public static final boolean isLatte;
    public static final boolean isPisces;

    /**
     * These three start false and change only from the matching miui.os.Build fields during class
     * initialization.
     */
    public static boolean isAlphaBuild;
    public static boolean isDevelopmentVersion;
    public static boolean isStableVersion;

    static {
        AppMethodBeat.i(49921);
        // Set explicitly before the reflective reads, so any read that throws below leaves the
        // flag false.
        isHongmiTwoX = false;
        String str = Build.DEVICE;
        // These device checks are evaluated but their results are not kept.
        "hermes".equals(str);
        isLatte = "latte".equals(str);
        if (!"cappu".equals(str)) {
            "cappu".equals(Build.PRODUCT);
        }
        isPisces = "pisces".equals(str);
        isAlphaBuild = false;
        isDevelopmentVersion = false;
        isStableVersion = false;
        // When miui.os.Build cannot be loaded, buildClass stays null and the whole reflective
        // section is skipped, so all build flags stay false.
        Class buildClass;
        try {
            buildClass = JavaReflect.forName("miui.os.Build");
        } catch (Exception ignored) {
            buildClass = null;
        }
        if (buildClass != null) {
            // Most fields are only probed; only a few values are stored.
            try {
                // getBoolean(null) reads a static field. An instance field, or a field of another
                // type, throws and is swallowed by the empty catch.
                JavaReflect.ofDeclaredField(buildClass, "IS_CM_CUSTOMIZATION").getBoolean(null);
            } catch (Exception ignored) {
            }
            try {
                JavaReflect.ofDeclaredField(buildClass, "IS_CU_CUSTOMIZATION").getBoolean(null);
            } catch (Exception ignored) {
            }
            try {
                JavaReflect.ofDeclaredField(buildClass, "IS_CU_CUSTOMIZATION_TEST").getBoolean(null);
            } catch (Exception ignored) {
            }
            try {
                JavaReflect.ofDeclaredField(buildClass, "IS_INTERNATIONAL_BUILD").getBoolean(null);
            } catch (Exception ignored) {
            }
            try {
                JavaReflect.ofDeclaredField(buildClass, "IS_MITHREE").getBoolean(null);
            } catch (Exception ignored) {
            }
            try {
                JavaReflect.ofDeclaredField(buildClass, "IS_MIFOUR").getBoolean(null);
            } catch (Exception ignored) {
            }
            try {
                JavaReflect.ofDeclaredField(buildClass, "IS_MIFIVE").getBoolean(null);
            } catch (Exception ignored) {
            }
            try {
                JavaReflect.ofDeclaredField(buildClass, "IS_HONGMI_THREE").getBoolean(null);
            } catch (Exception ignored) {
            }
            try {
                JavaReflect.ofDeclaredField(buildClass, "IS_HONGMI_TWO_S").getBoolean(null);
            } catch (Exception ignored) {
            }
            try {
                JavaReflect.ofDeclaredField(buildClass, "IS_HONGMI_TWO_S_TDDLTE_LC").getBoolean(null);
            } catch (Exception ignored) {
            }
            try {
                JavaReflect.ofDeclaredField(buildClass, "IS_HONGMI_THREE_LTE").getBoolean(null);
            } catch (Exception ignored) {
            }
            try {
                JavaReflect.ofDeclaredField(buildClass, "IS_HONGMI").getBoolean(null);
            } catch (Exception ignored) {
            }
            try {
                JavaReflect.ofDeclaredField(buildClass, "IS_XIAOMI").getBoolean(null);
            } catch (Exception ignored) {
            }
            try {
                // Assigned only if the read succeeds. An exception leaves the false value set at
                // the top of the block.
                isHongmiTwoX = JavaReflect.ofDeclaredField(buildClass, "IS_HONGMI_TWO_X").getBoolean(null);
            } catch (Exception ignored) {
            }

            try {
                JavaReflect.ofDeclaredField(buildClass, "IS_HONGMI_TWOX_LC").getBoolean(null);
            } catch (Exception ignored) {
            }
            try {
                JavaReflect.ofDeclaredField(buildClass, "IS_HONGMI_THREEX").getBoolean(null);
            } catch (Exception ignored) {
            }
            try {
                JavaReflect.ofDeclaredField(buildClass, "IS_MININE").getBoolean(null);
            } catch (Exception ignored) {
            }
            try {
                // The three version flags are read separately, so one failed read leaves only that
                // one flag false.
                isAlphaBuild = JavaReflect.ofDeclaredField(buildClass, "IS_ALPHA_BUILD").getBoolean(null);
            } catch (Exception ignored) {
            }
            try {
                isDevelopmentVersion = JavaReflect.ofDeclaredField(buildClass, "IS_DEVELOPMENT_VERSION").getBoolean(null);
            } catch (Exception ignored) {
            }
            try {
                isStableVersion = JavaReflect.ofDeclaredField(buildClass, "IS_STABLE_VERSION").getBoolean(null);
            } catch (Exception ignored) {
            }
        }
        // Closes the trace bracket opened with the same id 49921 at the start of the block.
        AppMethodBeat.o(49921);
    }
}
