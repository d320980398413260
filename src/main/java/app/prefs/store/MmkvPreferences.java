/*
 * Implements KeyValueStore on top of an MMKV instance that is opened lazily, on the first call
 * that needs it, from the name given to the constructor. Every getter and putter first fetches
 * that instance through getMmkv. When it is null, getters return the caller's default, getAllKeys
 * returns null, and putters and remove do nothing but still return this for chaining. The nested
 * MmkvLazyInit supplies the instance from the root directory and application context that
 * MmkvManager.init stored, so the store only has backing storage when that init succeeded before
 * the first access.
 */
package app.prefs.store;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.TextUtils;


import com.tencent.matrix.trace.core.AppMethodBeat;
import com.tencent.mmkv.MMKV;

import java.util.Objects;

import app.storage2.KeyValueStore;
import app.storage2.MmkvManager;

import miui.common.log.LogRecorder;

public final class MmkvPreferences implements KeyValueStore {
    /**
     * Holds the MMKV built by MmkvLazyInit; Kotlin's lazy runs the initializer once and caches
     * whatever it returns, including null, so a store first touched before MmkvManager has a root
     * directory stays without backing storage for its lifetime.
     */
    public final kotlin.Lazy lazyMmkv;
    /**
     * Used as the MMKV id and as the SharedPreferences file name to import from; an empty or null
     * name selects the app's default preferences name.
     */
    public final String name;

    public MmkvPreferences(String name) {
        AppMethodBeat.i(50807);
        this.name = name;
        // Only the initializer is created here; no MMKV work or disk access happens until getMmkv
        // is first called.
        this.lazyMmkv = kotlin.LazyKt.lazy(new MmkvLazyInit());
        AppMethodBeat.o(50807);
    }

    @Override
    public String[] getAllKeys() {
        AppMethodBeat.i(50801);
        MMKV mmkv = getMmkv();
        String[] keys = null;
        if (mmkv != null) {
            keys = mmkv.allKeys();
        }
        AppMethodBeat.o(50801);
        return keys;
    }

    /**
     * Every other method goes through here, so the first caller on any thread triggers the open
     * and the one-time import; the default Kotlin lazy is synchronized, so concurrent first calls
     * share one result.
     */
    public final MMKV getMmkv() {
        AppMethodBeat.i(50740);
        MMKV mmkv = (MMKV) this.lazyMmkv.getValue();
        AppMethodBeat.o(50740);
        return mmkv;
    }

    @Override
    public boolean contains(String key) {
        AppMethodBeat.i(50769);
        MMKV mmkv = getMmkv();
        boolean contains = mmkv != null ? mmkv.contains(key) : false;
        AppMethodBeat.o(50769);
        return contains;
    }

    @Override
    public void clearMemoryCache() {
        AppMethodBeat.i(50803);
        MMKV mmkv = getMmkv();
        if (mmkv != null) {
            mmkv.clearMemoryCache();
        }
        AppMethodBeat.o(50803);
    }

    @Override
    public int getInt(String key, int defaultValue) {
        AppMethodBeat.i(50753);
        MMKV mmkv = getMmkv();
        // Same pattern as getBoolean, getLong and getFloat: with no MMKV the default is returned
        // unchanged.
        int value = mmkv != null ? mmkv.getInt(key, defaultValue) : defaultValue;
        AppMethodBeat.o(50753);
        return value;
    }

    @Override
    public KeyValueStore putInt(String key, int value) {
        AppMethodBeat.i(50778);
        MMKV mmkv = getMmkv();
        if (mmkv != null) {
            // Writes return this even when nothing was stored, so a chained put cannot tell a
            // missing MMKV from success.
            mmkv.putInt(key, value);
        }
        AppMethodBeat.o(50778);
        return this;
    }

    @Override
    public KeyValueStore putString(String key, String value) {
        AppMethodBeat.i(50772);
        MMKV mmkv = getMmkv();
        if (mmkv != null) {
            mmkv.putString(key, value);
        }
        AppMethodBeat.o(50772);
        return this;
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        AppMethodBeat.i(50766);
        MMKV mmkv = getMmkv();
        boolean value = mmkv != null ? mmkv.getBoolean(key, defaultValue) : defaultValue;
        AppMethodBeat.o(50766);
        return value;
    }

    @Override
    public String getString(String key, String defaultValue) {
        AppMethodBeat.i(50745);
        MMKV mmkv = getMmkv();
        // Unlike the other getters, a null from MMKV is also replaced by defaultValue below, so
        // the result is null only when defaultValue is null.
        String string = mmkv != null ? mmkv.getString(key, defaultValue) : null;
        AppMethodBeat.o(50745);
        if (string == null) {
            string = defaultValue;
        }
        return string;
    }

    @Override
    public KeyValueStore remove(String key) {
        AppMethodBeat.i(50794);
        MMKV mmkv = getMmkv();
        if (mmkv != null) {
            mmkv.remove(key);
        }
        AppMethodBeat.o(50794);
        return this;
    }

    @Override
    public KeyValueStore putFloat(String key, float value) {
        AppMethodBeat.i(50787);
        MMKV mmkv = getMmkv();
        if (mmkv != null) {
            mmkv.putFloat(key, value);
        }
        AppMethodBeat.o(50787);
        return this;
    }

    @Override
    public KeyValueStore putLong(String key, long value) {
        AppMethodBeat.i(50784);
        MMKV mmkv = getMmkv();
        if (mmkv != null) {
            mmkv.putLong(key, value);
        }
        AppMethodBeat.o(50784);
        return this;
    }

    @Override
    public KeyValueStore putBoolean(String key, boolean value) {
        AppMethodBeat.i(50791);
        MMKV mmkv = getMmkv();
        if (mmkv != null) {
            mmkv.putBoolean(key, value);
        }
        AppMethodBeat.o(50791);
        return this;
    }

    @Override
    public long getLong(String key, long defaultValue) {
        AppMethodBeat.i(50758);
        MMKV mmkv = getMmkv();
        long value = mmkv != null ? mmkv.getLong(key, defaultValue) : defaultValue;
        AppMethodBeat.o(50758);
        return value;
    }

    @Override
    public float getFloat(String key, float defaultValue) {
        AppMethodBeat.i(50761);
        MMKV mmkv = getMmkv();
        float value = mmkv != null ? mmkv.getFloat(key, defaultValue) : defaultValue;
        AppMethodBeat.o(50761);
        return value;
    }

    /**
     * Kotlin function object handed to lazy; invoke may return null, which getMmkv then hands out
     * on every call.
     */
    public final class MmkvLazyInit extends kotlin.jvm.internal.Lambda<MMKV> implements kotlin.jvm.functions.Function0<MMKV> {
        public MmkvLazyInit() {
            super(0);
        }

        // Opens the MMKV instance and imports the matching SharedPreferences file once.
        @Override
        public MMKV invoke() {
            Context context;
            AppMethodBeat.i(50739);
            AppMethodBeat.i(50743);
            MmkvManager manager = MmkvManager.Companion.getInstance();
            String mmapId = MmkvPreferences.this.name;
            Objects.requireNonNull(manager);
            AppMethodBeat.i(50763);
            AppMethodBeat.i(50767);
            MMKV mmkv = null;
            // Without a root directory (MMKV failed to initialize, was disabled by the flag file,
            // or init never ran) nothing is opened and null is returned.
            if (TextUtils.isEmpty(manager.rootDir)) {
                LogRecorder.d(6, "MMKVManager", "rootDir null!! mmapID=" + mmapId);
                AppMethodBeat.o(50767);
            } else {
                // An empty name maps to the default SharedPreferences file name of the package, so
                // the default preferences are migrated and stored under that id; if appContext is
                // null the empty id is used as is.
                if (TextUtils.isEmpty(mmapId) && (context = MmkvManager.appContext) != null) {
                    // Below Android N the name is built by hand as package name plus _preferences,
                    // since PreferenceManager.getDefaultSharedPreferencesName exists only from API
                    // 24.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        mmapId = context.getPackageName() + "_preferences";
                    } else {
                        mmapId = PreferenceManager.getDefaultSharedPreferencesName(context);
                    }
                }
                String prefName = mmapId;
                mmkv = MMKV.mmkvWithID(prefName, 1, null);
                AppMethodBeat.i(50773);
                long currentTimeMillis = System.currentTimeMillis();
                // The default MMKV instance keeps one boolean per preference name recording that
                // its migration ran, e.g. key settings set to true after the settings file was
                // imported.
                MMKV defaultMmkv = MMKV.defaultMMKV();
                // Migration runs only while that marker is absent; if the default instance is
                // null, the import is skipped and no marker is written.
                if (defaultMmkv != null && !defaultMmkv.getBoolean(prefName, false)) {
                    AppMethodBeat.i(50780);
                    if (mmkv == null) {
                        LogRecorder.d(6, "MMKVManager", "importSharePrefFile error mmkv null, prefFileName=" + prefName);
                        AppMethodBeat.o(50780);
                    } else {
                        Context context2 = MmkvManager.appContext;
                        if (context2 != null) {
                            SharedPreferences sharedPreferences = context2.getSharedPreferences(prefName, Context.MODE_PRIVATE);
                            // Copies the entries of the SharedPreferences file with the same name
                            // into this MMKV instance.
                            mmkv.importFromSharedPreferences(sharedPreferences);
                            LogRecorder.d(3, "MMKVManager", "importSharePrefFile file=" + prefName);
                        }
                        AppMethodBeat.o(50780);
                    }
                    // The marker is written even when mmkv or appContext was null and nothing was
                    // imported, so the import is not tried again for this name.
                    defaultMmkv.putBoolean(prefName, true);
                    LogRecorder.d(3, "MMKVManager", "mirgarteData prefName=" + prefName + " costTime=" + (System.currentTimeMillis() - currentTimeMillis) + ", thread=" + Thread.currentThread());
                }
                AppMethodBeat.o(50773);
                AppMethodBeat.o(50767);
            }
            AppMethodBeat.o(50763);
            AppMethodBeat.o(50743);
            AppMethodBeat.o(50739);
            return mmkv;
        }
    }
}
