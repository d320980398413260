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

import q1.i0;
import q1.o;
import q1.x;
import q1.y;

public final class DefaultClientProvider extends Lambda implements Function0<x> {
    public static final DefaultClientProvider INSTANCE;

    static {
        AppMethodBeat.i(50044);
        INSTANCE = new DefaultClientProvider();
        AppMethodBeat.o(50044);
    }

    public DefaultClientProvider() {
        super(0);
    }

    public final x invoke() {
        AppMethodBeat.i(50029);
        AppMethodBeat.i(50039);
        HttpClientFactory factory = HttpClientFactory.INSTANCE;
        x baseClient = HttpClientFactory.getRetryClient(factory);
        Objects.requireNonNull(baseClient);
        x.b builder = new x.b(baseClient);
        builder.a(new ResponseMonitorInterceptor());
        AppMethodBeat.i(50142);
        Objects.requireNonNull(factory);
        AppMethodBeat.i(50071);
        boolean enabled = (Boolean) HttpClientFactory.enabledFlag.getValue();
        AppMethodBeat.o(50071);
        AppMethodBeat.o(50142);
        builder.a(new PreviewInterceptor(enabled));
        Objects.requireNonNull(ConnectMetricsListener.Companion);
        AppMethodBeat.i(50063);
        o.b listenerFactory = ConnectMetricsListener.FACTORY;
        AppMethodBeat.o(50063);
        builder.e(listenerFactory);
        TimeUnit unit = TimeUnit.SECONDS;
        builder.c(15L, unit);
        AppMethodBeat.i(50144);
        AppMethodBeat.i(50069);
        boolean debugEnabled = (Boolean) HttpClientFactory.debugFlag.getValue();
        AppMethodBeat.o(50069);
        AppMethodBeat.o(50144);
        builder.f(debugEnabled ? 30L : 15, unit);
        builder.h(15L, unit);
        builder.d(SolnoLorRegistry.getPoller());
        CacheConfig config = CacheConfig.INSTANCE;
        if (config.getTracker().retryEnabled) {
            // Restrict the client to HTTP/1.1
            y http11 = y.HTTP_1_1;
            List singleProtocol = a1.a.a.a.a.a.a.a.O0(http11);
            ArrayList protocols = new ArrayList<>(singleProtocol);
            y h2PriorKnowledge = y.H2_PRIOR_KNOWLEDGE;
            if (!protocols.contains(h2PriorKnowledge) && !protocols.contains(http11)) {
                String message = "protocols must contain h2_prior_knowledge or http/1.1: " + protocols;
                throw new IllegalArgumentException(message);
            }
            if (protocols.contains(h2PriorKnowledge) && protocols.size() > 1) {
                String message = "protocols containing h2_prior_knowledge cannot use other protocols: " + protocols;
                throw new IllegalArgumentException(message);
            }
            if (protocols.contains(y.HTTP_1_0)) {
                String message = "protocols must not contain http/1.0: " + protocols;
                throw new IllegalArgumentException(message);
            }
            if (protocols.contains(null)) {
                throw new IllegalArgumentException("protocols must not contain null");
            }
            protocols.remove(y.SPDY_3);
            builder.c_3 = Collections.unmodifiableList(protocols);
        }
        if (config.getTracker().verboseEnabled) {
            // Limit TLS to versions 1.2 and 1.1, cleartext stays allowed
            q1.j modernSpec = q1.j.g;
            q1.j.a specBuilder = new q1.j.a(modernSpec);
            specBuilder.e(i0.TLS_1_2, i0.TLS_1_1);
            builder.d_3 = q1.j0.c.p(q1.j0.c.q(new q1.j[]{new q1.j(specBuilder), q1.j.h_3}));
        }
        x client = new x(builder);
        AppMethodBeat.o(50039);
        AppMethodBeat.o(50029);
        return client;
    }
}
