package com.ot.pubsub.util;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Locale;

public final class ModuleUtils {
    private ModuleUtils() {
    }

    /** The device's region: the system's region property, else the locale's country. */
    public static String getRegion() {
        String region = SystemPropUtil.getProperty("ro.miui.region");
        return TextUtils.isEmpty(region) ? Locale.getDefault().getCountry() : region;
    }

    /** Whether the common cloud settings ("disabled_modules") switch the module of that tag off. */
    public static boolean isModuleDisabled(String tag) {
        try {
            String data = SysPrefUtil.getCommonCloudData();
            JSONArray disabled = TextUtils.isEmpty(data) ? null : new JSONObject(data).optJSONArray("disabled_modules");
            for (int i = 0; disabled != null && i < disabled.length(); i++) {
                if (TextUtils.equals(tag, disabled.optString(i))) {
                    return true;
                }
            }
        } catch (Exception e) {
            Logger2.w("ModuleUtils", "cloud data: " + e);
        }
        return false;
    }
}
