/*
 * Supplies the OkHttp client for AlternateClient as the lazily held value of
 * HttpClientFactory.noRetryClient, so every AlternateClient shares that one client rather than
 * building its own.
 */
package app.net.client.impl;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Objects;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.model.HttpClientFactory;

import okhttp3.OkHttpClient;

public final class AlternateOkHttpClientSupplier extends Lambda<OkHttpClient> implements Function0<OkHttpClient> {
    public static final AlternateOkHttpClientSupplier instance;
    
    public AlternateOkHttpClientSupplier() {
        super(0);
    }

    @Override
    public OkHttpClient invoke() {
        AppMethodBeat.i(50155);
        AppMethodBeat.i(50160);
        // Throws NullPointerException if HttpClientFactory.INSTANCE is null, before the static
        // noRetryClient is read.
        Objects.requireNonNull(HttpClientFactory.INSTANCE);
        AppMethodBeat.i(50112);
        // The cast assumes the lazy holds an OkHttpClient; any other value fails here with
        // ClassCastException.
        OkHttpClient client = (OkHttpClient) HttpClientFactory.noRetryClient.getValue();
        AppMethodBeat.o(50112);
        AppMethodBeat.o(50160);
        AppMethodBeat.o(50155);
        return client;
    }
    
    static {
        AppMethodBeat.i(50166);
        instance = new AlternateOkHttpClientSupplier();
        AppMethodBeat.o(50166);
    }
}
