/*
 * Builds the longTimeoutClient lazy in HttpClientFactory from the retry client, adding the
 * response-monitor interceptor, upload connection events and the SolnoLorRegistry DNS resolver.
 * Compared with the main client, it keeps the 15-second connect timeout but allows 60 seconds for
 * reads and writes, and it has no preview interceptor and no protocol or TLS restrictions.
 */
package app.model;

import app.solnolor.SolnoLorRegistry;
import app.net.intercept.ResponseMonitorInterceptor;
import app.net.listener.UploadConnectListener;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import okhttp3.EventListener;
import okhttp3.OkHttpClient;

public final class LongTimeoutClientProvider extends Lambda<OkHttpClient> implements Function0<OkHttpClient> {
    public static final LongTimeoutClientProvider INSTANCE;

    static {
        AppMethodBeat.i(50008);
        INSTANCE = new LongTimeoutClientProvider();
        AppMethodBeat.o(50008);
    }

    public LongTimeoutClientProvider() {
        super(0);
    }

    public final OkHttpClient invoke() {
        AppMethodBeat.i(49997);
        AppMethodBeat.i(50001);
        OkHttpClient baseClient = HttpClientFactory.getRetryClient(HttpClientFactory.INSTANCE);
        Objects.requireNonNull(baseClient);
        OkHttpClient.Builder builder = baseClient.newBuilder();
        builder.addInterceptor(new ResponseMonitorInterceptor());
        Objects.requireNonNull(UploadConnectListener.Companion);
        AppMethodBeat.i(50061);
        EventListener.Factory listenerFactory = UploadConnectListener.FACTORY;
        AppMethodBeat.o(50061);
        builder.eventListenerFactory(listenerFactory);
        TimeUnit unit = TimeUnit.SECONDS;
        builder.connectTimeout(15L, unit);
        // Read and write timeouts apply to each I/O operation rather than to the whole call, so a
        // long upload keeps going as long as each write makes progress within 60 seconds.
        builder.readTimeout(60L, unit);
        builder.writeTimeout(60L, unit);
        builder.dns(SolnoLorRegistry.INSTANCE.getPoller());
        OkHttpClient build = builder.build();
        AppMethodBeat.o(50001);
        AppMethodBeat.o(49997);
        return build;
    }
}
