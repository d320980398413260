package com.lib.push.util;

import android.text.TextUtils;

import org.json.JSONObject;

import app.cloudconfig.KvPrefs;

/**
 * The push message JSON as the splash screen receives it when a push opens the app.
 */
public final class PushMessageUtils {
    /**
     * Returns the message's content id, or null when the message is not valid JSON.
     */
    public static String parsePushMessage(String message) {
        try {
            return new JSONObject(message).optString("content");
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Records the opened push, so it counts as the last push the user opened.
     */
    public static void handlePushMessage(String content) {
        if (!TextUtils.isEmpty(content)) {
            KvPrefs.putString("last_open_push_content", content);
        }
    }
}
