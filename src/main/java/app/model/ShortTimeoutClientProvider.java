/*
 * Builds the shortTimeoutClient lazy from the retry client, adding the response-monitor
 * interceptor and the SolnoLorRegistry DNS resolver, with a 15-second connect timeout and
 * 20-second read and write timeouts. It matches the main client except for the longer read and
 * write limits. It also lacks the preview interceptor, the connection metrics listener and any
 * protocol or TLS restriction.
 */
package app.model;

import app.solnolor.SolnoLorRegistry;
import app.net.intercept.ResponseMonitorInterceptor;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import okhttp3.OkHttpClient;

public final class ShortTimeoutClientProvider extends Lambda<OkHttpClient> implements Function0<OkHttpClient> {
    public static final ShortTimeoutClientProvider INSTANCE;

    static {
        AppMethodBeat.i(50300);
        INSTANCE = new ShortTimeoutClientProvider();
        AppMethodBeat.o(50300);
    }

    public ShortTimeoutClientProvider() {
        super(0);
    }

    public final OkHttpClient invoke() {
        AppMethodBeat.i(50288);
        AppMethodBeat.i(50293);
        OkHttpClient baseClient = HttpClientFactory.getRetryClient(HttpClientFactory.INSTANCE);
        Objects.requireNonNull(baseClient);
        OkHttpClient.Builder builder = baseClient.newBuilder();
        builder.addInterceptor(new ResponseMonitorInterceptor());
        TimeUnit unit = TimeUnit.SECONDS;
        builder.connectTimeout(15L, unit);
        builder.readTimeout(20L, unit);
        builder.writeTimeout(20L, unit);
        // The resolver is taken from the registry once, when this client is built.
        builder.dns(SolnoLorRegistry.INSTANCE.getPoller());
        OkHttpClient build = builder.build();
        AppMethodBeat.o(50293);
        AppMethodBeat.o(50288);
        return build;
    }
}
