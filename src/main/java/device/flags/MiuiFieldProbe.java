/*
 * Reads a series of MIUI and Android framework static fields by reflection when the class is
 * initialized. Each failed group is logged at level 3 under the tag MiuiSdkUtil. Reads are grouped
 * into separate try blocks, so a missing class or field cancels only the rest of its own group. Of
 * the values read, only statusBarDarkModeFlag is stored in a field; it replaces the default of 16
 * when the framework field exists. cachedMethod and cachedAltMethod start null and are not
 * assigned in this block.
 */
package device.flags;

import app.trace.util.TraceHelper;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.lang.reflect.Method;

import miui.common.log.LogRecorder;
import miui.support.reflect.JavaReflect;

public class MiuiFieldProbe {

    /**
     * The default of 16 remains when EXTRA_FLAG_STATUS_BAR_DARK_MODE cannot be read, for example
     * on a framework without MiuiWindowManager.
     */
    public static int statusBarDarkModeFlag = 16;
    public static Method cachedMethod = null;
    public static Method cachedAltMethod = null;

    // Probes MIUI SDK fields reflectively; only the status bar flag is kept.
    static {
        AppMethodBeat.i(50004);
        try {
            int unmeteredNetworkOnlyFlag = JavaReflect.ofDeclaredField("miui.util.ErrorReport", "FLAG_UNMETERED_NETWORK_ONLY").getInt(null);
        } catch (Exception e2) {
            LogRecorder.d(3, "MiuiSdkUtil", TraceHelper.concatException("get field miui.util.ErrorReport.FLAG_UNMETERED_NETWORK_ONLY ex = ", e2));
        }
        // The three reads share one try block. If EXTRA_BUNDLE fails, the other two are not
        // attempted, and one log line covers all three.
        try {
            String extraBundle = (String) JavaReflect.ofDeclaredField("miui.accounts.ExtraAccountManager", "EXTRA_BUNDLE").get(null);
            String extraUpdateType = (String) JavaReflect.ofDeclaredField("miui.accounts.ExtraAccountManager", "EXTRA_UPDATE_TYPE").get(null);
            String extraWipeData = (String) JavaReflect.ofDeclaredField("miui.accounts.ExtraAccountManager", "EXTRA_WIPE_DATA").get(null);
        } catch (Exception e3) {
            LogRecorder.d(3, "MiuiSdkUtil", TraceHelper.concatException("get field miui.accounts.ExtraAccountManager.EXTRA_BUNDLE EXTRA_UPDATE_TYPE EXTRA_WIPE_DATA ex = ", e3));
        }
        try {
            // TYPE_REMOVE and TYPE_ADD also share one try block, so a failure on TYPE_REMOVE skips
            // TYPE_ADD.
            int typeRemove = JavaReflect.ofDeclaredField("miui.accounts.ExtraAccountManager", "TYPE_REMOVE").getInt(null);
            int typeAdd = JavaReflect.ofDeclaredField("miui.accounts.ExtraAccountManager", "TYPE_ADD").getInt(null);
        } catch (Exception e4) {
            LogRecorder.d(3, "MiuiSdkUtil", TraceHelper.concatException("get field miui.accounts.ExtraAccountManager.TYPE_REMOVE TYPE_ADD ex = ", e4));
        }
        try {
            // The "$" selects the nested Secure class by its JVM binary name; a dotted nested name
            // would not resolve.
            String uploadLogKey = (String) JavaReflect.ofDeclaredField("miui.provider.ExtraSettings$Secure", "UPLOAD_LOG").get(null);
        } catch (Exception e5) {
            LogRecorder.d(3, "MiuiSdkUtil", TraceHelper.concatException("get field miui.provider.ExtraSettings.Secure.UPLOAD_LOG ex = ", e5));
        }
        try {
            // getInt(null) needs a static int field. Any failure falls to the catch and keeps the
            // previous value.
            statusBarDarkModeFlag = JavaReflect.ofDeclaredField("android.view.MiuiWindowManager$LayoutParams", "EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(null);
        } catch (Exception e6) {
            LogRecorder.d(3, "MiuiSdkUtil", TraceHelper.concatException("get field android.view.MiuiWindowManager.LayoutParams.EXTRA_FLAG_STATUS_BAR_DARK_MODE ex = ", e6));
        }
        try {
            String xiaomiAccountType = (String) JavaReflect.ofDeclaredField("miui.content.ExtraIntent", "XIAOMI_ACCOUNT_TYPE").get(null);
        } catch (Exception e7) {
            LogRecorder.d(3, "MiuiSdkUtil", TraceHelper.concatException("get field miui.content.ExtraIntent.Secure.XIAOMI_ACCOUNT_TYPE ex = ", e7));
        }
        try {
            // The five scale reads share one try block, so the first failure skips the rest and
            // produces one log line.
            int scaleSmall = JavaReflect.ofDeclaredField("android.content.res.MiuiConfiguration", "UI_MODE_TYPE_SCALE_SMALL").getInt(null);
            int scaleMedium = JavaReflect.ofDeclaredField("android.content.res.MiuiConfiguration", "UI_MODE_TYPE_SCALE_MEDIUM").getInt(null);
            int scaleLarge = JavaReflect.ofDeclaredField("android.content.res.MiuiConfiguration", "UI_MODE_TYPE_SCALE_LARGE").getInt(null);
            int scaleHuge = JavaReflect.ofDeclaredField("android.content.res.MiuiConfiguration", "UI_MODE_TYPE_SCALE_HUGE").getInt(null);
            int scaleGodzilla = JavaReflect.ofDeclaredField("android.content.res.MiuiConfiguration", "UI_MODE_TYPE_SCALE_GODZILLA").getInt(null);
        } catch (Exception e8) {
            LogRecorder.d(3, "MiuiSdkUtil", TraceHelper.concatException("get field android.content.res.MiuiConfiguration.UI_MODE_TYPE_SCALE_* mode ex = ", e8));
        }
        // Closes the trace bracket for id 50004.
        AppMethodBeat.o(50004);
    }
}
