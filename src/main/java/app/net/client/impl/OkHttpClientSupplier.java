/*
 * Supplies DefaultClient's OkHttp client by asking HttpClientFactory.INSTANCE for its main client;
 * DefaultClient wraps this in a lazy, so the request happens once per client.
 */
package app.net.client.impl;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.model.HttpClientFactory;

import okhttp3.OkHttpClient;

public final class OkHttpClientSupplier extends Lambda<OkHttpClient> implements Function0<OkHttpClient> {
    public static final OkHttpClientSupplier instance;

    public OkHttpClientSupplier() {
        super(0);
    }

    @Override
    public OkHttpClient invoke() {
        AppMethodBeat.i(50153);
        AppMethodBeat.i(50156);
        // Whether repeated calls return one shared client depends on getMainClient; this supplier
        // adds no caching of its own.
        OkHttpClient client = HttpClientFactory.INSTANCE.getMainClient();
        AppMethodBeat.o(50156);
        AppMethodBeat.o(50153);
        return client;
    }

    static {
        AppMethodBeat.i(50162);
        instance = new OkHttpClientSupplier();
        AppMethodBeat.o(50162);
    }
}
