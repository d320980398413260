package app.main.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.alnevia.NewsApplication;

/**
 * Small on-device flags kept in their own preferences file ("local_flags").
 */
public final class LocalFlags {
    private static final String FILE = "local_flags";
    public static final String KEY_GUEST_LIKE = "guest_like_enabled";

    private LocalFlags() {
    }

    private static SharedPreferences prefs() {
        return NewsApplication.getAppContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static void put(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static boolean get(String key, boolean defaultValue) {
        return prefs().getBoolean(key, defaultValue);
    }

    /** Whether a logged-out user may like videos; those likes are kept in LocalLikes. */
    public static boolean isGuestLikeEnabled() {
        return get(KEY_GUEST_LIKE, false);
    }
}
