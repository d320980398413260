/*
 * Builds the short-timeout OkHttp client used for probe requests, invoked by the PROBE_CLIENT lazy
 * in CacheHitTracker. It sets 3 second connect and read timeouts and no HTTP response cache. It
 * creates a PreCacheEventListener per call, adds CacheHitInterceptor to record each response's CDN
 * cache outcome, and shares the SolnoLorRegistry poller with the default client.
 */
package app.video.net;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import okhttp3.OkHttpClient;

import app.solnolor.SolnoLorRegistry;

public final class ProbeClientFactory extends Lambda<OkHttpClient> implements Function0<OkHttpClient> {
    public static final ProbeClientFactory INSTANCE;

    static {
        AppMethodBeat.i(59312);
        INSTANCE = new ProbeClientFactory();
        AppMethodBeat.o(59312);
    }

    public ProbeClientFactory() {
        super(0);
    }

    @Override
    public final OkHttpClient invoke() {
        AppMethodBeat.i(59300);
        AppMethodBeat.i(59304);
        OkHttpClient.Builder newBuilder = new OkHttpClient.Builder();
        TimeUnit timeUnit = TimeUnit.SECONDS;
        newBuilder.connectTimeout(3L, timeUnit);
        newBuilder.readTimeout(3L, timeUnit);
        // With no local cache, each response comes from the network, so the recorded hit flag
        // reflects the server's cache.
        newBuilder.cache(null);
        newBuilder.eventListenerFactory(PreCacheEventListener.FACTORY2);
        newBuilder.addInterceptor(CacheHitInterceptor.INSTANCE);
        newBuilder.dns(SolnoLorRegistry.INSTANCE.getPoller());
        OkHttpClient build = newBuilder.build();
        AppMethodBeat.o(59304);
        AppMethodBeat.o(59300);
        return build;
    }
}
