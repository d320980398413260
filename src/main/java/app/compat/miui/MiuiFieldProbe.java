/*
 * Reads static constants from framework classes by name when the class loads, and logs each
 * failure at debug level under the "MiuiSdkUtil" tag with the exception text.
 * EXTRA_FLAG_STATUS_BAR_DARK_MODE starts at 0x10 and is replaced only when its reflective read
 * succeeds, so callers get 0x10 on devices without that class. The reads are grouped into separate
 * tries: within a group the first failure skips the rest of that group, but later groups still
 * run.
 */
package app.compat.miui;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.lang.reflect.Method;

import miui.common.log.LogRecorder;
import miui.support.reflect.JavaReflect;

/**
 * MIUI Constant Fields.
 */
public class MiuiFieldProbe {

    /**
     * Fallback value used when the reflected read in the static block fails; not final so that
     * block can overwrite it.
     */
    public static int EXTRA_FLAG_STATUS_BAR_DARK_MODE = 0x10;

    public static Method cachedMethod = null;
    public static Method cachedExtraMethod = null;

    static {
        AppMethodBeat.i(29316);
        try {
            JavaReflect.ofDeclaredField("miui.util.ErrorReport", "FLAG_UNMETERED_NETWORK_ONLY").getInt(null);
        } catch (Exception ex) {
            LogRecorder.d(3, "MiuiSdkUtil", "get field miui.util.ErrorReport.FLAG_UNMETERED_NETWORK_ONLY ex = " + ex);
        }
        try {
            // The three account extras share one try and one log line, so if EXTRA_BUNDLE is
            // missing the other two are not attempted.
            String extraBundle = (String) JavaReflect.ofDeclaredField("miui.accounts.ExtraAccountManager", "EXTRA_BUNDLE").get(null);
            String extraUpdateType = (String) JavaReflect.ofDeclaredField("miui.accounts.ExtraAccountManager", "EXTRA_UPDATE_TYPE").get(null);
            String extraWipeData = (String) JavaReflect.ofDeclaredField("miui.accounts.ExtraAccountManager", "EXTRA_WIPE_DATA").get(null);
        } catch (Exception ex) {
            LogRecorder.d(3, "MiuiSdkUtil", "get field " + "miui.accounts.ExtraAccountManager.EXTRA_BUNDLE EXTRA_UPDATE_TYPE EXTRA_WIPE_DATA ex = " + ex);
        }
        try {
            // If TYPE_REMOVE throws, TYPE_ADD is not read, and one log line covers both.
            JavaReflect.ofDeclaredField("miui.accounts.ExtraAccountManager", "TYPE_REMOVE").getInt(null);
            JavaReflect.ofDeclaredField("miui.accounts.ExtraAccountManager", "TYPE_ADD").getInt(null);
        } catch (Exception ex) {
            LogRecorder.d(3, "MiuiSdkUtil", "get field miui.accounts.ExtraAccountManager.TYPE_REMOVE TYPE_ADD ex = " + ex);
        }
        try {
            // The nested class is named in binary form with $, which name-based class lookup
            // needs.
            String uploadLog = (String) JavaReflect.ofDeclaredField("miui.provider.ExtraSettings$Secure", "UPLOAD_LOG").get(null);
        } catch (Exception ex) {
            LogRecorder.d(3, "MiuiSdkUtil", "get field miui.provider.ExtraSettings.Secure.UPLOAD_LOG ex = " + ex);
        }
        try {
            // Replaces the 0x10 fallback only when the class and field both resolve.
            EXTRA_FLAG_STATUS_BAR_DARK_MODE = JavaReflect.ofDeclaredField("android.view.MiuiWindowManager$LayoutParams", "EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(null);
        } catch (Exception ex) {
            LogRecorder.d(3, "MiuiSdkUtil", "get field android.view.MiuiWindowManager.LayoutParams.EXTRA_FLAG_STATUS_BAR_DARK_MODE ex = " + ex);
        }
        try {
            String xiaomiAccountType = (String) JavaReflect.ofDeclaredField("miui.content.ExtraIntent", "XIAOMI_ACCOUNT_TYPE").get(null);
        } catch (Exception ex) {
            LogRecorder.d(3, "MiuiSdkUtil", "get field miui.content.ExtraIntent.Secure.XIAOMI_ACCOUNT_TYPE ex = " + ex);
        }
        try {
            // The five scale constants share one try; the log text names them together, and the
            // exception shows which one failed.
            JavaReflect.ofDeclaredField("android.content.res.MiuiConfiguration", "UI_MODE_TYPE_SCALE_SMALL").getInt(null);
            JavaReflect.ofDeclaredField("android.content.res.MiuiConfiguration", "UI_MODE_TYPE_SCALE_MEDIUM").getInt(null);
            JavaReflect.ofDeclaredField("android.content.res.MiuiConfiguration", "UI_MODE_TYPE_SCALE_LARGE").getInt(null);
            JavaReflect.ofDeclaredField("android.content.res.MiuiConfiguration", "UI_MODE_TYPE_SCALE_HUGE").getInt(null);
            JavaReflect.ofDeclaredField("android.content.res.MiuiConfiguration", "UI_MODE_TYPE_SCALE_GODZILLA").getInt(null);
        } catch (Exception ex) {
            LogRecorder.d(3, "MiuiSdkUtil", "get field android.content.res.MiuiConfiguration.UI_MODE_TYPE_SCALE_* mode ex = " + ex);
        }
        AppMethodBeat.o(29316);
    }

}
