/*
 * Builds the playback-side OkHttp client and is invoked by the DEFAULT_CLIENT lazy in
 * CacheHitTracker. The client has a 15 second connect timeout and keeps OkHttp's default read
 * timeout. It creates one PlaybackEventListener per call, adds the VideoEventListener interceptor
 * and resolves names through the SolnoLorRegistry poller.
 */
package app.video.net;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import okhttp3.OkHttpClient;

import app.solnolor.SolnoLorRegistry;

public final class DefaultClientFactory extends Lambda<OkHttpClient> implements Function0<OkHttpClient> {
    public static final DefaultClientFactory INSTANCE;

    static {
        AppMethodBeat.i(59265);
        INSTANCE = new DefaultClientFactory();
        AppMethodBeat.o(59265);
    }

    public DefaultClientFactory() {
        super(0);
    }

    @Override
    public final OkHttpClient invoke() {
        AppMethodBeat.i(59249);
        AppMethodBeat.i(59256);
        OkHttpClient.Builder newBuilder = new OkHttpClient.Builder();
        newBuilder.connectTimeout(15L, TimeUnit.SECONDS);
        // Each call gets its own PlaybackEventListener, with ids from one shared counter across all
        // clients built here.
        newBuilder.eventListenerFactory(PlaybackEventListener.FACTORY);
        // Unlike ProbeClientFactory, no CacheHitInterceptor is added here.
        newBuilder.addInterceptor(new VideoEventListener());
        newBuilder.dns(SolnoLorRegistry.INSTANCE.getPoller());
        OkHttpClient build = newBuilder.build();
        AppMethodBeat.o(59256);
        AppMethodBeat.o(59249);
        return build;
    }
}
