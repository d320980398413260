/*
 * Wraps a key-value store behind typed getters and setters, choosing the backend once in the
 * constructor. The tag-only and no-argument constructors use the application context and ask for
 * MMKV. The full constructor makes sure the MMKV manager is initialized and uses an
 * MmkvPreferences store unless the manager reports MMKV disabled, in which case it falls back to a
 * SharedPrefsStore. Every later call goes straight to that single store, and the put methods
 * return this so writes can be chained.
 */
package app.util;

import android.content.Context;

import app.config2.AppContext;
import app.storage2.KeyValueStore;
import app.storage2.MmkvManager;
import app.prefs.store.MmkvPreferences;
import app.prefs.store.SharedPrefsStore;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class Prefs {
    /**
     * Set exactly once by the constructor and never null afterwards, since both constructor paths
     * assign it.
     */
    public KeyValueStore store;

    public Prefs() {
        this("");
    }

    public Prefs(String tag) {
        // Always requests MMKV, so the SharedPreferences store is used here only when the MMKV
        // manager ends up disabled.
        this(AppContext.getApplication(), tag, true);
        AppMethodBeat.i(50894);
        AppMethodBeat.o(50894);
    }

    public Prefs(Context context, String tag, boolean useMmkv) {
        KeyValueStore keyValueStore;
        AppMethodBeat.i(50901);
        if (useMmkv) {
            boolean initialized = MmkvManager.initialized;
            AppMethodBeat.i(50789);
            MmkvManager manager = MmkvManager.Companion.getInstance();
            AppMethodBeat.o(50789);
            AppMethodBeat.i(50727);
            AppMethodBeat.i(50735);
            // Initializes the shared manager on first use with the application context, not the
            // passed context, so later Prefs instances skip this step.
            if (!MmkvManager.initialized) {
                manager.init(AppContext.getApplication());
            }
            AppMethodBeat.o(50735);
            // Checked after the init call, so the outcome of that call is what decides the
            // backend.
            boolean initFailed = manager.mmkvDisabled;
            AppMethodBeat.o(50727);
            if (!initFailed) {
                keyValueStore = new MmkvPreferences(tag);
                this.store = keyValueStore;
                AppMethodBeat.o(50901);
                return;
            }
        }
        // Fall back to SharedPreferences when MMKV is not used or could not be initialized
        keyValueStore = new SharedPrefsStore(context, tag);
        this.store = keyValueStore;
        AppMethodBeat.o(50901);
    }

    /**
     * Each put returns this, e.g. prefs.putInt("a", 1).putBoolean("b", true) writes both keys
     * through the same store.
     */
    public Prefs putString(String key, String value) {
        AppMethodBeat.i(50904);
        this.store.putString(key, value);
        AppMethodBeat.o(50904);
        return this;
    }

    public String getString(String key, String def) {
        AppMethodBeat.i(50909);
        String str = this.store.getString(key, def);
        AppMethodBeat.o(50909);
        return str;
    }

    public Prefs putBoolean(String key, boolean value) {
        AppMethodBeat.i(50913);
        this.store.putBoolean(key, value);
        AppMethodBeat.o(50913);
        return this;
    }

    public boolean getBoolean(String key, boolean def) {
        AppMethodBeat.i(50916);
        boolean booleanValue = this.store.getBoolean(key, def);
        AppMethodBeat.o(50916);
        return booleanValue;
    }

    public Prefs putInt(String key, int value) {
        AppMethodBeat.i(50920);
        this.store.putInt(key, value);
        AppMethodBeat.o(50920);
        return this;
    }

    public int getInt(String key, int def) {
        AppMethodBeat.i(50924);
        int intValue = this.store.getInt(key, def);
        AppMethodBeat.o(50924);
        return intValue;
    }

    public Prefs putLong(String key, long value) {
        AppMethodBeat.i(50930);
        this.store.putLong(key, value);
        AppMethodBeat.o(50930);
        return this;
    }

    public long getLong(String key, long def) {
        AppMethodBeat.i(50934);
        long longValue = this.store.getLong(key, def);
        AppMethodBeat.o(50934);
        return longValue;
    }

    public Prefs putFloat(String key, float f) {
        AppMethodBeat.i(50940);
        this.store.putFloat(key, f);
        AppMethodBeat.o(50940);
        return this;
    }

    public float getFloat(String key, float def) {
        AppMethodBeat.i(50945);
        float floatValue = this.store.getFloat(key, def);
        AppMethodBeat.o(50945);
        return floatValue;
    }

    public void remove(String key) {
        AppMethodBeat.i(50947);
        this.store.remove(key);
        AppMethodBeat.o(50947);
    }

    /**
     * Lets callers tell a stored value apart from the default a getter would return.
     */
    public boolean containsKey(String key) {
        return this.store.contains(key);
    }
}
