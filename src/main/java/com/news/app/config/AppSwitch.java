package com.news.app.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.alnevia.NewsApplication;

import org.json.JSONObject;

/**
 * Switches of the app, from the local config (a JSON object the server sends, kept as text).
 * A missing or unreadable config gives the defaults.
 */
public final class AppSwitch {
    private static final String PREFS = "app_switch";
    private static final String KEY_LOCAL_CONFIG = "local_config";

    private static SharedPreferences prefs() {
        return NewsApplication.getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void setLocalConfig(String config) {
        prefs().edit().putString(KEY_LOCAL_CONFIG, config).apply();
    }

    private static JSONObject config() {
        String text = prefs().getString(KEY_LOCAL_CONFIG, "");
        try {
            return text == null || text.isEmpty() ? new JSONObject() : new JSONObject(text);
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    /** How long the app must have been away before home goes back to its first tab, in ms. */
    public static long getResetTabInterval() {
        return config().optLong("reset_tab_interval", 30 * 60 * 1000L);
    }

    /** 2 means home returns to its first tab after getResetTabInterval(); other values keep the tab. */
    public static int getResetTabMode() {
        return config().optInt("reset_tab_mode", 0);
    }

    /** Whether reports carry the signed-in user. */
    public static boolean isReportUserEnabled() {
        return config().optBoolean("report_user", true);
    }
}
