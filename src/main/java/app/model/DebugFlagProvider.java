/*
 * Supplies the debugFlag lazy in HttpClientFactory as a singleton no-argument function whose
 * invoke reads debugEnabled from the CacheConfig tracker and boxes it. The lazy keeps the first
 * result, so a later change to that tracker flag does not reach clients that were already built.
 */
package app.model;

import app.metrics.cache.CacheConfig;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DebugFlagProvider extends Lambda<Boolean> implements Function0<Boolean> {
    public static final DebugFlagProvider INSTANCE;

    static {
        AppMethodBeat.i(50088);
        INSTANCE = new DebugFlagProvider();
        AppMethodBeat.o(50088);
    }

    public DebugFlagProvider() {
        super(0);
    }

    public final Boolean invoke() {
        AppMethodBeat.i(50078);
        AppMethodBeat.i(50082);
        boolean isDebugEnabled = CacheConfig.INSTANCE.getTracker().debugEnabled;
        AppMethodBeat.o(50082);
        Boolean valueOf = Boolean.valueOf(isDebugEnabled);
        AppMethodBeat.o(50078);
        return valueOf;
    }
}
