/*
 * Wraps one private SharedPreferences file, which each accessor opens anew through prefs. All
 * values therefore share one namespace keyed only by the caller's string. Writes go through apply,
 * so they return before the file is written.
 */
package com.cocos.vs.core.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** The game platform's stored values, in one preferences file. */
public class PreferencesUtils {
    public static final String NAME = "cocos_game";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key) {
        // A key that was never stored gives null, not an empty string.
        return prefs(context).getString(key, null);
    }

    public static int getInt(Context context, String key) {
        // A missing key reads as 0, the same as a stored 0, so callers can't tell the two apart.
        return prefs(context).getInt(key, 0);
    }

    public static void remove(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static long getLong(Context context, String key) {
        // Uses the same default as getInt: a missing key gives 0.
        return prefs(context).getLong(key, 0);
    }

    public static void putLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }
}
