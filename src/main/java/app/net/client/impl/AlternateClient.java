/*
 * Configures BaseHttpClient with a base URL from AlternateBaseUrlSupplier and the OkHttp client
 * from AlternateOkHttpClientSupplier. Both sit in per-instance lazies, so each supplier runs once
 * per AlternateClient, on the first getBaseUrl or getHttpClient call, and the cached value is
 * returned after that.
 */
package app.net.client.impl;

import kotlin.LazyKt;


import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.Lazy;

import app.net.client.BaseHttpClient;

import okhttp3.OkHttpClient;

public final class AlternateClient extends BaseHttpClient {
    public final Lazy baseUrl;
    public final Lazy okHttpClient;

    public AlternateClient() {
        AppMethodBeat.i(50167);
        baseUrl = LazyKt.lazy(AlternateBaseUrlSupplier.instance);
        okHttpClient = LazyKt.lazy(AlternateOkHttpClientSupplier.instance);
        AppMethodBeat.o(50167);
    }

    @Override
    public String getBaseUrl() {
        AppMethodBeat.i(50159);
        String value = (String) baseUrl.getValue();
        AppMethodBeat.o(50159);
        return value;
    }

    @Override
    public OkHttpClient getHttpClient() {
        AppMethodBeat.i(50161);
        OkHttpClient value = (OkHttpClient) okHttpClient.getValue();
        AppMethodBeat.o(50161);
        return value;
    }
}
