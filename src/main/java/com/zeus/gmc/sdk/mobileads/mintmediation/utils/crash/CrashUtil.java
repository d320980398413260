/*
 * Stores the stack traces of the last ten exceptions passed to saveException, as a JSON array in
 * the "mint_crash" shared preferences. init must run first with a context; until then,
 * saveException only writes to the system log.
 */
package com.zeus.gmc.sdk.mobileads.mintmediation.utils.crash;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import org.json.JSONArray;

/**
 * Keeps the last exceptions the SDK caught, so they can be reported later.
 */
public class CrashUtil {
    private static final CrashUtil INSTANCE = new CrashUtil();
    private static final int MAX_KEPT = 10;
    private SharedPreferences prefs;

    public static CrashUtil getSingleton() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        if (prefs == null && context != null) {
            prefs = context.getApplicationContext().getSharedPreferences("mint_crash", Context.MODE_PRIVATE);
        }
    }

    public synchronized void saveException(Throwable e) {
        if (e == null) {
            return;
        }
        Log.w("Mint-CrashUtil", "caught", e);
        if (prefs == null) {
            return;
        }
        try {
            JSONArray old = new JSONArray(prefs.getString("exceptions", "[]"));
            JSONArray kept = new JSONArray();
            // Keeps the newest MAX_KEPT - 1 old entries, so adding the new one makes ten. For
            // example, with 12 stored, i starts at 3 and copies entries 3 to 11.
            for (int i = Math.max(0, old.length() - MAX_KEPT + 1); i < old.length(); i++) {
                kept.put(old.get(i));
            }
            kept.put(Log.getStackTraceString(e));
            prefs.edit().putString("exceptions", kept.toString()).apply();
        } catch (Exception ignored) {
        }
    }
}
