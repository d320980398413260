/*
 * Static wrapper around one Prefs file named "kv_prefs" that holds cloud config values. Reads
 * delegate directly, while writes add guards on keys and, for strings, on blank values.
 */
package app.cloudconfig;

import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.util.Prefs;

public class KvPrefs {

    /**
     * Created at class load; every static method goes through this one instance.
     */
    public static Prefs prefs = new Prefs("kv_prefs");

    public static boolean containsKey(final String key) {
        AppMethodBeat.i(25484);
        boolean z = prefs.containsKey(key);
        AppMethodBeat.o(25484);
        return z;
    }

    public static boolean getBoolean(String key, boolean defValue) {
        AppMethodBeat.i(25450);
        boolean z = prefs.getBoolean(key, defValue);
        AppMethodBeat.o(25450);
        return z;
    }

    public static int getInt(String key, int defValue) {
        AppMethodBeat.i(25457);
        int i = prefs.getInt(key, defValue);
        AppMethodBeat.o(25457);
        return i;
    }

    public static long getLong(String key, long defValue) {
        AppMethodBeat.i(25471);
        long j = prefs.getLong(key, defValue);
        AppMethodBeat.o(25471);
        return j;
    }

    public static String getString(String key, String defValue) {
        AppMethodBeat.i(25465);
        String string = prefs.getString(key, defValue);
        AppMethodBeat.o(25465);
        return string;
    }

    /**
     * Empty or null keys are ignored silently, and putInt and putLong apply the same rule.
     */
    public static void putBoolean(String key, boolean value) {
        AppMethodBeat.i(25448);
        if (TextUtils.isEmpty(key)) {
            AppMethodBeat.o(25448);
            return;
        }
        prefs.putBoolean(key, value);
        AppMethodBeat.o(25448);
    }

    public static void putInt(String key, int value) {
        AppMethodBeat.i(25453);
        if (TextUtils.isEmpty(key)) {
            AppMethodBeat.o(25453);
            return;
        }
        prefs.putInt(key, value);
        AppMethodBeat.o(25453);
    }

    public static void putLong(String key, long value) {
        AppMethodBeat.i(25468);
        if (TextUtils.isEmpty(key)) {
            AppMethodBeat.o(25468);
            return;
        }
        prefs.putLong(key, value);
        AppMethodBeat.o(25468);
    }

    /**
     * Only a null key is rejected here, so an empty key is written, unlike in the other put
     * methods.
     */
    public static void putString(String key, String value) {
        AppMethodBeat.i(25461);
        if (key == null) {
            AppMethodBeat.o(25461);
            return;
        }
        String str = value;
        // A whitespace-only value such as "  " is stored as null, and so is an empty one.
        if (value != null && value.trim().length() == 0) {
            str = null;
        }
        prefs.putString(key, str);
        AppMethodBeat.o(25461);
    }

    public static void remove(String key) {
        AppMethodBeat.i(25480);
        prefs.remove(key);
        AppMethodBeat.o(25480);
    }
}
