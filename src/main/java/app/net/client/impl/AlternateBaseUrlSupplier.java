/*
 * Supplies the base URL for AlternateClient by returning CacheConfig.INSTANCE.getProcessName()
 * unchanged; AlternateClient wraps this in a lazy, so it is read once per client.
 */
package app.net.client.impl;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.metrics.cache.CacheConfig;

public final class AlternateBaseUrlSupplier extends Lambda<String> implements Function0<String> {
    public static final AlternateBaseUrlSupplier instance;

    public AlternateBaseUrlSupplier() {
        super(0);
    }

    @Override
    public String invoke() {
        AppMethodBeat.i(50152);
        AppMethodBeat.i(50157);
        // Whatever this returns reaches Retrofit.Builder.baseUrl in BaseHttpClient when the client
        // first builds a service.
        String baseUrl = CacheConfig.INSTANCE.getProcessName();
        AppMethodBeat.o(50157);
        AppMethodBeat.o(50152);
        return baseUrl;
    }

    static {
        AppMethodBeat.i(50163);
        instance = new AlternateBaseUrlSupplier();
        AppMethodBeat.o(50163);
    }
}
