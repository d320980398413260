/*
 * Holds the process-wide OkHttp clients and config flags as Kotlin lazies, each computed by a
 * singleton provider the first time its getValue runs. The static block only wires providers to
 * lazies, so no client is built when the class loads. Most clients derive from retryClient's
 * builder, while noFollowClient and noRetryClient derive from mainClient, so reading either one
 * forces mainClient and then retryClient. All of them share one connection pool, and they share
 * one dispatcher unless a provider replaces it.
 */
package app.model;


import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Objects;

import kotlin.Lazy;
import okhttp3.OkHttpClient;

public final class HttpClientFactory {
    public static final HttpClientFactory INSTANCE;
    public static final Lazy enabledFlag;
    public static final Lazy mainClient;
    public static final Lazy timeoutClient;
    public static final Lazy debugFlag;
    public static final Lazy retryClient;
    public static final Lazy interceptedClient;
    public static final Lazy shortTimeoutClient;
    public static final Lazy longTimeoutClient;
    public static final Lazy shortReadClient;
    public static final Lazy urlHost;
    public static final Lazy noRetryClient;
    public static final Lazy noFollowClient;

    static {
        AppMethodBeat.i(50137);
        INSTANCE = new HttpClientFactory();
        // lazy with no mode runs its initializer once under a lock; if a provider throws, the lazy
        // stays unset and the next read tries again.
        debugFlag = kotlin.LazyKt.lazy(DebugFlagProvider.INSTANCE);
        enabledFlag = kotlin.LazyKt.lazy(EnabledFlagProvider.INSTANCE);
        retryClient = kotlin.LazyKt.lazy(RetryClientProvider.INSTANCE);
        interceptedClient = kotlin.LazyKt.lazy(InterceptedClientProvider.INSTANCE);
        shortTimeoutClient = kotlin.LazyKt.lazy(ShortTimeoutClientProvider.INSTANCE);
        longTimeoutClient = kotlin.LazyKt.lazy(LongTimeoutClientProvider.INSTANCE);
        shortReadClient = kotlin.LazyKt.lazy(ShortReadClientProvider.INSTANCE);
        urlHost = kotlin.LazyKt.lazy(UrlHostProvider.INSTANCE);
        mainClient = kotlin.LazyKt.lazy(DefaultClientProvider.INSTANCE);
        noRetryClient = kotlin.LazyKt.lazy(NoRetryClientProvider.INSTANCE);
        noFollowClient = kotlin.LazyKt.lazy(NoFollowClientProvider.INSTANCE);
        timeoutClient = kotlin.LazyKt.lazy(TimeoutClientProvider.INSTANCE);
        AppMethodBeat.o(50137);
    }

    /**
     * Static accessor that takes the singleton explicitly; requireNonNull throws if null is
     * passed.
     */
    public static final OkHttpClient getRetryClient(HttpClientFactory factory) {
        AppMethodBeat.i(50140);
        Objects.requireNonNull(factory);
        AppMethodBeat.i(50074);
        OkHttpClient value = (OkHttpClient) retryClient.getValue();
        AppMethodBeat.o(50074);
        AppMethodBeat.o(50140);
        return value;
    }

    public final OkHttpClient getMainClient() {
        AppMethodBeat.i(50106);
        OkHttpClient value = (OkHttpClient) mainClient.getValue();
        AppMethodBeat.o(50106);
        return value;
    }
}
