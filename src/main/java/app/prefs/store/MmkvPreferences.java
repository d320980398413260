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

/**
 * A KeyValueStore over one MMKV instance. When that instance is null, writes do nothing and reads
 * return the given default.
 */
public final class MmkvPreferences implements KeyValueStore {
    public final kotlin.Lazy lazyMmkv;
    public final String name;

    public MmkvPreferences(String str) {
        AppMethodBeat.i(50807);
        this.name = str;
        // Opened on first use, so MmkvManager.init must have run before any read or write.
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
        // Returns null, not an empty array, when MMKV is unavailable.
        return keys;
    }

    public final MMKV getMmkv() {
        AppMethodBeat.i(50740);
        MMKV mmkv = (MMKV) this.lazyMmkv.getValue();
        AppMethodBeat.o(50740);
        return mmkv;
    }

    @Override
    public boolean contains(String str) {
        AppMethodBeat.i(50769);
        MMKV mmkv = getMmkv();
        boolean contains = mmkv != null ? mmkv.contains(str) : false;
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
    public int getInt(String str, int i) {
        AppMethodBeat.i(50753);
        MMKV mmkv = getMmkv();
        int i2 = mmkv != null ? mmkv.getInt(str, i) : i;
        AppMethodBeat.o(50753);
        return i2;
    }

    @Override
    public KeyValueStore putInt(String str, int i) {
        AppMethodBeat.i(50778);
        MMKV mmkv = getMmkv();
        if (mmkv != null) {
            mmkv.putInt(str, i);
        }
        AppMethodBeat.o(50778);
        return this;
    }

    @Override
    public KeyValueStore putString(String str, String str2) {
        AppMethodBeat.i(50772);
        MMKV mmkv = getMmkv();
        if (mmkv != null) {
            mmkv.putString(str, str2);
        }
        AppMethodBeat.o(50772);
        return this;
    }

    @Override
    public boolean getBoolean(String str, boolean z) {
        AppMethodBeat.i(50766);
        MMKV mmkv = getMmkv();
        boolean z2 = mmkv != null ? mmkv.getBoolean(str, z) : z;
        AppMethodBeat.o(50766);
        return z2;
    }

    @Override
    public String getString(String str, String str2) {
        AppMethodBeat.i(50745);
        MMKV mmkv = getMmkv();
        String string = mmkv != null ? mmkv.getString(str, str2) : null;
        AppMethodBeat.o(50745);
        // A stored or returned null also falls back to the default, so null comes back only when
        // the default is null.
        if (string == null) {
            string = str2;
        }
        return string;
    }

    @Override
    public KeyValueStore remove(String str) {
        AppMethodBeat.i(50794);
        MMKV mmkv = getMmkv();
        if (mmkv != null) {
            mmkv.remove(str);
        }
        AppMethodBeat.o(50794);
        return this;
    }

    @Override
    public KeyValueStore putFloat(String str, float f) {
        AppMethodBeat.i(50787);
        MMKV mmkv = getMmkv();
        if (mmkv != null) {
            mmkv.putFloat(str, f);
        }
        AppMethodBeat.o(50787);
        return this;
    }

    @Override
    public KeyValueStore putLong(String str, long j) {
        AppMethodBeat.i(50784);
        MMKV mmkv = getMmkv();
        if (mmkv != null) {
            mmkv.putLong(str, j);
        }
        AppMethodBeat.o(50784);
        return this;
    }

    @Override
    public KeyValueStore putBoolean(String str, boolean z) {
        AppMethodBeat.i(50791);
        MMKV mmkv = getMmkv();
        if (mmkv != null) {
            mmkv.putBoolean(str, z);
        }
        AppMethodBeat.o(50791);
        return this;
    }

    @Override
    public long getLong(String str, long j) {
        AppMethodBeat.i(50758);
        MMKV mmkv = getMmkv();
        long j3 = mmkv != null ? mmkv.getLong(str, j) : j;
        AppMethodBeat.o(50758);
        return j3;
    }

    @Override
    public float getFloat(String str, float f) {
        AppMethodBeat.i(50761);
        MMKV mmkv = getMmkv();
        float f2 = mmkv != null ? mmkv.getFloat(str, f) : f;
        AppMethodBeat.o(50761);
        return f2;
    }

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
            String str2 = MmkvPreferences.this.name;
            Objects.requireNonNull(manager);
            AppMethodBeat.i(50763);
            AppMethodBeat.i(50767);
            MMKV mmkv = null;
            if (TextUtils.isEmpty(manager.rootDir)) {
                LogRecorder.d(6, "MMKVManager", "rootDir null!! mmapID=" + str2);
                AppMethodBeat.o(50767);
            } else {
                // An empty name means the default SharedPreferences file. Below API 24 its name is
                // built by hand, e.g. "com.example_preferences". Without appContext the empty name
                // is used as it is.
                if (TextUtils.isEmpty(str2) && (context = MmkvManager.appContext) != null) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        str2 = context.getPackageName() + "_preferences";
                    } else {
                        str2 = PreferenceManager.getDefaultSharedPreferencesName(context);
                    }
                }
                String str = str2;
                mmkv = MMKV.mmkvWithID(str, 1, null);
                AppMethodBeat.i(50773);
                long currentTimeMillis = System.currentTimeMillis();
                MMKV defaultMmkv = MMKV.defaultMMKV();
                // The default MMKV keeps a flag per store name, so the SharedPreferences import
                // runs only once per name.
                if (defaultMmkv != null && !defaultMmkv.getBoolean(str, false)) {
                    AppMethodBeat.i(50780);
                    if (mmkv == null) {
                        LogRecorder.d(6, "MMKVManager", "importSharePrefFile error mmkv null, prefFileName=" + str);
                        AppMethodBeat.o(50780);
                    } else {
                        Context context2 = MmkvManager.appContext;
                        if (context2 != null) {
                            // Mode 0 is MODE_PRIVATE.
                            SharedPreferences sharedPreferences = context2.getSharedPreferences(str, Context.MODE_PRIVATE);
                            mmkv.importFromSharedPreferences(sharedPreferences);
                            LogRecorder.d(3, "MMKVManager", "importSharePrefFile file=" + str);
                        }
                        AppMethodBeat.o(50780);
                    }
                    // Marked done even when the instance or appContext was null, so a skipped
                    // import is never retried.
                    defaultMmkv.putBoolean(str, true);
                    LogRecorder.d(3, "MMKVManager", "mirgarteData prefName=" + str + " costTime=" + (System.currentTimeMillis() - currentTimeMillis) + ", thread=" + Thread.currentThread());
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
