/*
 * Supplies DefaultClient's base URL as CacheConfig.INSTANCE.getProcessName(); DefaultClient caches
 * it in a lazy, so the value is read once per client.
 */
package app.net.client.impl;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.metrics.cache.CacheConfig;

public final class BaseUrlSupplier extends Lambda<String> implements Function0<String> {
    public static final BaseUrlSupplier instance;

    public BaseUrlSupplier() {
        super(0);
    }

    @Override
    public String invoke() {
        AppMethodBeat.i(50164);
        AppMethodBeat.i(50168);
        // The value is passed on to Retrofit.Builder.baseUrl when BaseHttpClient first builds its
        // API service.
        String baseUrl = CacheConfig.INSTANCE.getProcessName();
        AppMethodBeat.o(50168);
        AppMethodBeat.o(50164);
        return baseUrl;
    }

    static {
        AppMethodBeat.i(50176);
        instance = new BaseUrlSupplier();
        AppMethodBeat.o(50176);
    }
}
