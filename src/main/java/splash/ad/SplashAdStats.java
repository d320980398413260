/*
 * Singleton holding splash ad show counts and last-show times in the "mint_open_insert" Prefs
 * store, with access to the remote MintOpenInsertConfig through an AbTestLazy.
 * SplashAdEventListener writes the counts and times; the getters read them, returning 0 when a key
 * is absent. The static initializer must assign INSTANCE and CONFIG_CACHE before its reset check,
 * because that check reads the store through the instance.
 */
package splash.ad;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.abtest2.AbTestLazy;
import app.abtest2.RemoteConfig;
import app.util.DateUtils2;
import app.util.Prefs;

import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class SplashAdStats {
    public static final AbTestLazy OPEN_INSERT_CONFIG;
    public static final SplashAdStats INSTANCE;
    public static final Lazy CONFIG_CACHE;
    public static final KProperty[] PROPERTIES;

    static {
        AppMethodBeat.i(32515);
        // One-element property array whose entry is the key passed to AbTestLazy.getValue in
        // getMintOpenInsertConfig.
        KProperty[] properties = new KProperty[1];
        PropertyReference1Impl property = new PropertyReference1Impl(SplashAdStats.class, "mOpenInsertConfig", "getMOpenInsertConfig()Lcom/alnevia/firebase/FirebaseRemoteConfigHelper$MintOpenInsertConfig;", 0);
        properties[0] = Reflection.property1(property);
        PROPERTIES = properties;
        INSTANCE = new SplashAdStats();
        // Must be assigned before the check below; otherwise getConfigCache would read a null Lazy
        // and throw.
        CONFIG_CACHE = LazyKt.lazy(MintOpenInsertConfigProvider.INSTANCE);
        OPEN_INSERT_CONFIG = new AbTestLazy<>(true, RemoteConfig.MintOpenInsertConfig.class);
        // When DateUtils2.isNotWithinLastDay returns false for both stored times, both counts are
        // removed but the times stay. If either call returns true, nothing is cleared. A
        // never-written time is read as 0.
        if(!DateUtils2.isNotWithinLastDay(SplashAdStats.INSTANCE.getColdStartTime()) && !DateUtils2.isNotWithinLastDay(SplashAdStats.INSTANCE.getWarmStartTime())) {
            SplashAdStats.INSTANCE.getConfigCache().remove("ws_count");
            SplashAdStats.INSTANCE.getConfigCache().remove("cs_count");
        }

        AppMethodBeat.o(32515);
    }

    public final long getColdStartTime() {
        AppMethodBeat.i(32567);
        // A cold start time that was never written reads as 0.
        long time = this.getConfigCache().getLong("cs_time", 0L);
        AppMethodBeat.o(32567);
        return time;
    }

    public final int getColdStartCount() {
        AppMethodBeat.i(32575);
        int count = this.getConfigCache().getInt("cs_count", 0);
        AppMethodBeat.o(32575);
        return count;
    }

    public final Prefs getConfigCache() {
        AppMethodBeat.i(32519);
        // The first call triggers MintOpenInsertConfigProvider; later calls return the same Prefs.
        Prefs prefs = (Prefs) SplashAdStats.CONFIG_CACHE.getValue();
        AppMethodBeat.o(32519);
        return prefs;
    }

    public final RemoteConfig.MintOpenInsertConfig getMintOpenInsertConfig() {
        AppMethodBeat.i(32525);
        // Resolves the remote config through the AbTestLazy delegate, keyed by the single property
        // reference built in the static initializer.
        RemoteConfig.MintOpenInsertConfig config = (RemoteConfig.MintOpenInsertConfig) SplashAdStats.OPEN_INSERT_CONFIG.getValue(SplashAdStats.PROPERTIES[0]);
        AppMethodBeat.o(32525);
        return config;
    }

    public final long getWarmStartTime() {
        AppMethodBeat.i(32563);
        long time = this.getConfigCache().getLong("ws_time", 0L);
        AppMethodBeat.o(32563);
        return time;
    }

    public final int getWarmStartCount() {
        AppMethodBeat.i(32580);
        int count = this.getConfigCache().getInt("ws_count", 0);
        AppMethodBeat.o(32580);
        return count;
    }

    public final boolean isMintOpenInsertEnabled() {
        AppMethodBeat.i(32529);
        // Reflects only the remote config's flag; the stored counts do not affect the result.
        boolean enabled = this.getMintOpenInsertConfig().isEnabled();
        AppMethodBeat.o(32529);
        return enabled;
    }
}
