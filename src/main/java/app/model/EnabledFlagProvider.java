/*
 * Supplies the enabledFlag lazy in HttpClientFactory as a singleton no-argument function whose
 * invoke reads cacheEnabled from the CacheConfig tracker and boxes it. DefaultClientProvider
 * passes this value to PreviewInterceptor, and because the lazy keeps the first result, later
 * tracker changes are not seen.
 */
package app.model;

import app.metrics.cache.CacheConfig;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EnabledFlagProvider extends Lambda<Boolean> implements Function0<Boolean> {
    public static final EnabledFlagProvider INSTANCE;

    static {
        AppMethodBeat.i(50017);
        INSTANCE = new EnabledFlagProvider();
        AppMethodBeat.o(50017);
    }

    public EnabledFlagProvider() {
        super(0);
    }

    public final Boolean invoke() {
        AppMethodBeat.i(50006);
        AppMethodBeat.i(50010);
        boolean isEnabled = CacheConfig.INSTANCE.getTracker().cacheEnabled;
        AppMethodBeat.o(50010);
        Boolean valueOf = Boolean.valueOf(isEnabled);
        AppMethodBeat.o(50006);
        return valueOf;
    }
}
