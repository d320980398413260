/*
 * Holds process-wide cache settings as mutable statics, and lazily builds one HttpRequestConfig
 * from sinkFactory the first time it is asked for. The processName lazy reads that config's
 * baseUrl, so either getter forces the factory call. Callers set the values before use; HttpCache
 * reads cacheDir when its own class initializes.
 */
package app.metrics.cache;


import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.factory2.Factory;
import app.model.HttpRequestConfig;
import app.model.PathRewriter;
import app.model.RequestSigner;
import app.model.UrlRewriter;
import app.model.ValueResolver;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

/**
 * The config for cache env
 */
public final class CacheConfig {
    public static final CacheConfig INSTANCE;
    public static final Lazy processName;
    public static final Lazy tracker;
    /**
     * Plain ArrayList shared by all callers, with no locking.
     */
    public static final List<CacheFilter> filters;

    static {
        AppMethodBeat.i(50449);
        CacheConfig cacheConfig = new CacheConfig();
        INSTANCE = cacheConfig;
        processName = kotlin.LazyKt.lazy(() -> {
            AppMethodBeat.i(50379);
            AppMethodBeat.i(50382);
            String str = INSTANCE.getTracker().baseUrl;
            AppMethodBeat.o(50382);
            AppMethodBeat.o(50379);
            return str;
        });
        tracker = kotlin.LazyKt.lazy(() -> {
            AppMethodBeat.i(50418);
            AppMethodBeat.i(50422);
            Factory<HttpRequestConfig> factory1 = CacheConfig.sinkFactory;
            // Throws NullPointerException if sinkFactory is still unset when the tracker is first
            // resolved, so assign it before the first getTracker or getProcessName call.
            Intrinsics.checkNotNull(factory1);
            HttpRequestConfig create = factory1.create();
            AppMethodBeat.o(50422);
            AppMethodBeat.o(50418);
            return create;
        });

        filters=new ArrayList<>();
        AppMethodBeat.o(50449);
    }
    public static Factory<HttpRequestConfig> sinkFactory;
    public static boolean enabled;
    public static RequestSigner store;
    public static PathRewriter reader;
    public static UrlRewriter writer;
    public static ValueResolver listener;

    /**
     * Set this before HttpCache is first used, because its DEFAULT instance takes this directory
     * during class initialization.
     */
    public static File cacheDir;
    public static boolean verbose;

    public static boolean paused;
    public static boolean started;

    public final String getProcessName() {
        AppMethodBeat.i(50404);
        String str = (String) processName.getValue();
        AppMethodBeat.o(50404);
        return str;
    }

    public final HttpRequestConfig getTracker() {
        AppMethodBeat.i(50416);
        HttpRequestConfig value = (HttpRequestConfig) tracker.getValue();
        AppMethodBeat.o(50416);
        return value;
    }
}
