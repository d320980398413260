/*
 * Reads and writes typed values in one private preferences file, opened once when the class loads;
 * each overloaded a returns the stored value or the given default, and each b writes one value.
 */
package b.b.a;

import android.content.Context;
import android.content.SharedPreferences;

import com.alnevia.NewsApplication;

/** The app's default preferences: a(key, default) reads a value, b(key, value) writes it. */
public final class A {
    public static final SharedPreferences o =
            NewsApplication.getAppContext().getSharedPreferences("app_prefs", Context.MODE_PRIVATE);

    public static int a(String key, int def) {
        return o.getInt(key, def);
    }

    public static long a(String key, long def) {
        return o.getLong(key, def);
    }

    public static boolean a(String key, boolean def) {
        return o.getBoolean(key, def);
    }

    /**
     * apply commits to memory at once and writes to disk in the background, so a read right after
     * b already sees the new value.
     */
    public static void b(String key, int value) {
        o.edit().putInt(key, value).apply();
    }

    public static void b(String key, long value) {
        o.edit().putLong(key, value).apply();
    }

    public static void b(String key, boolean value) {
        o.edit().putBoolean(key, value).apply();
    }
}
