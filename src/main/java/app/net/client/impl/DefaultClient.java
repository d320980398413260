/*
 * Configures BaseHttpClient with a base URL from BaseUrlSupplier and the OkHttp client from
 * OkHttpClientSupplier. Both sit in per-instance lazies, so each supplier runs once per
 * DefaultClient, on the first getBaseUrl or getHttpClient call, and the cached value is returned
 * on every later call.
 */
package app.net.client.impl;

import kotlin.LazyKt;


import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.Lazy;

import app.net.client.BaseHttpClient;

import okhttp3.OkHttpClient;

public final class DefaultClient extends BaseHttpClient {
    public final Lazy baseUrl;
    public final Lazy okHttpClient;

    public DefaultClient() {
        AppMethodBeat.i(50172);
        baseUrl = LazyKt.lazy(BaseUrlSupplier.instance);
        okHttpClient = LazyKt.lazy(OkHttpClientSupplier.instance);
        AppMethodBeat.o(50172);
    }

    @Override
    public String getBaseUrl() {
        AppMethodBeat.i(50165);
        String value = (String) baseUrl.getValue();
        AppMethodBeat.o(50165);
        return value;
    }

    @Override
    public OkHttpClient getHttpClient() {
        AppMethodBeat.i(50169);
        OkHttpClient value = (OkHttpClient) okHttpClient.getValue();
        AppMethodBeat.o(50169);
        return value;
    }
}
