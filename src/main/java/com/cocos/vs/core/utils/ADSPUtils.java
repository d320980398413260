package com.cocos.vs.core.utils;

import android.content.Context;

/** The values the game platform's ads are laid out by (screen density, status bar height). */
public class ADSPUtils {
    public static final String NAME = "cocos_ad";

    public static void putFloat(Context context, String key, float value) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putFloat(key, value).apply();
    }

    public static void putInt(Context context, String key, int value) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }
}
