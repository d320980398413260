/*
 * Builds the main OkHttp client, which HttpClientFactory exposes as mainClient and from which the
 * no-follow and no-retry clients derive. invoke starts from the retry client's builder, so the
 * result reuses that client's connection pool and dispatcher. It then adds response monitoring, a
 * preview interceptor switched by the enabled flag, connection metrics events, timeouts and a DNS
 * resolver from SolnoLorRegistry. Two CacheConfig tracker flags can pin the protocol to HTTP/1.1
 * and narrow TLS versions. All flags are read once, when the lazy first builds the client.
 */
package app.model;

import app.solnolor.SolnoLorRegistry;
import app.metrics.cache.CacheConfig;
import app.net.intercept.PreviewInterceptor;
import app.net.intercept.ResponseMonitorInterceptor;
import app.net.listener.ConnectMetricsListener;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import okhttp3.ConnectionSpec;
import okhttp3.TlsVersion;
import okhttp3.EventListener;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;

public final class DefaultClientProvider extends Lambda<OkHttpClient> implements Function0<OkHttpClient> {
    public static final DefaultClientProvider INSTANCE;

    static {
        AppMethodBeat.i(50044);
        INSTANCE = new DefaultClientProvider();
        AppMethodBeat.o(50044);
    }

    public DefaultClientProvider() {
        super(0);
    }

    public final OkHttpClient invoke() {
        AppMethodBeat.i(50029);
        AppMethodBeat.i(50039);
        HttpClientFactory factory = HttpClientFactory.INSTANCE;
        OkHttpClient baseClient = HttpClientFactory.getRetryClient(factory);
        Objects.requireNonNull(baseClient);
        OkHttpClient.Builder builder = baseClient.newBuilder();
        // Application interceptors run in the order they are added, so ResponseMonitorInterceptor
        // sees each call before PreviewInterceptor does.
        builder.addInterceptor(new ResponseMonitorInterceptor());
        AppMethodBeat.i(50142);
        Objects.requireNonNull(factory);
        AppMethodBeat.i(50071);
        // Reading enabledFlag forces EnabledFlagProvider on first use, and the cached Boolean is
        // unboxed here, so the preview setting is fixed for the life of this client.
        boolean enabled = (Boolean) HttpClientFactory.enabledFlag.getValue();
        AppMethodBeat.o(50071);
        AppMethodBeat.o(50142);
        builder.addInterceptor(new PreviewInterceptor(enabled));
        Objects.requireNonNull(ConnectMetricsListener.Companion);
        AppMethodBeat.i(50063);
        // A client has one listener factory, so this replaces any factory inherited from the retry
        // client's builder.
        EventListener.Factory listenerFactory = ConnectMetricsListener.FACTORY;
        AppMethodBeat.o(50063);
        builder.eventListenerFactory(listenerFactory);
        TimeUnit unit = TimeUnit.SECONDS;
        builder.connectTimeout(15L, unit);
        AppMethodBeat.i(50144);
        AppMethodBeat.i(50069);
        boolean debugEnabled = (Boolean) HttpClientFactory.debugFlag.getValue();
        AppMethodBeat.o(50069);
        AppMethodBeat.o(50144);
        // Example: with the debug flag true the read timeout is 30 seconds, otherwise 15; connect
        // and write timeouts stay at 15 either way.
        builder.readTimeout(debugEnabled ? 30L : 15, unit);
        builder.writeTimeout(15L, unit);
        builder.dns(SolnoLorRegistry.INSTANCE.getPoller());
        CacheConfig config = CacheConfig.INSTANCE;
        // The checks below require HTTP/1.1 or h2 prior knowledge in the list, require prior
        // knowledge to stand alone, and reject HTTP/1.0 and null, each by throwing
        // IllegalArgumentException. SPDY_3 is then removed before the list is frozen and handed to
        // the builder.
        if (config.getTracker().retryEnabled) {
            // Restrict the client to HTTP/1.1
            Protocol http11 = Protocol.HTTP_1_1;
            List singleProtocol = Collections.singletonList(http11);
            ArrayList protocols = new ArrayList<>(singleProtocol);
            Protocol h2PriorKnowledge = Protocol.H2_PRIOR_KNOWLEDGE;
            if (!protocols.contains(h2PriorKnowledge) && !protocols.contains(http11)) {
                String message = "protocols must contain h2_prior_knowledge or http/1.1: " + protocols;
                throw new IllegalArgumentException(message);
            }
            if (protocols.contains(h2PriorKnowledge) && protocols.size() > 1) {
                String message = "protocols containing h2_prior_knowledge cannot use other protocols: " + protocols;
                throw new IllegalArgumentException(message);
            }
            if (protocols.contains(Protocol.HTTP_1_0)) {
                String message = "protocols must not contain http/1.0: " + protocols;
                throw new IllegalArgumentException(message);
            }
            if (protocols.contains(null)) {
                throw new IllegalArgumentException("protocols must not contain null");
            }
            protocols.remove(Protocol.SPDY_3);
            builder.protocols(Collections.unmodifiableList(protocols));
        }
        // When verboseEnabled is false, the connection specs inherited from the retry client are
        // kept unchanged.
        if (config.getTracker().verboseEnabled) {
            // Limit TLS to versions 1.3 and 1.2, cleartext stays allowed
            ConnectionSpec modernSpec = ConnectionSpec.MODERN_TLS;
            ConnectionSpec.Builder specBuilder = new ConnectionSpec.Builder(modernSpec);
            specBuilder.tlsVersions(TlsVersion.TLS_1_3, TlsVersion.TLS_1_2);
            // MODERN_TLS keeps its cipher suites; only its list of TLS versions is replaced.
            builder.connectionSpecs(java.util.Arrays.asList(specBuilder.build(), ConnectionSpec.CLEARTEXT));
        }
        OkHttpClient client = builder.build();
        AppMethodBeat.o(50039);
        AppMethodBeat.o(50029);
        return client;
    }
}
