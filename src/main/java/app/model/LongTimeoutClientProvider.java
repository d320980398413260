package app.model;

import app.solnolor.SolnoLorRegistry;
import app.net.intercept.ResponseMonitorInterceptor;
import app.net.listener.UploadConnectListener;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import q1.o;
import q1.x;

public final class LongTimeoutClientProvider extends Lambda implements Function0<x> {
    public static final LongTimeoutClientProvider INSTANCE;

    static {
        AppMethodBeat.i(50008);
        INSTANCE = new LongTimeoutClientProvider();
        AppMethodBeat.o(50008);
    }

    public LongTimeoutClientProvider() {
        super(0);
    }

    public final x invoke() {
        AppMethodBeat.i(49997);
        AppMethodBeat.i(50001);
        x baseClient = HttpClientFactory.getRetryClient(HttpClientFactory.INSTANCE);
        Objects.requireNonNull(baseClient);
        x.b builder = new x.b(baseClient);
        builder.a(new ResponseMonitorInterceptor());
        Objects.requireNonNull(UploadConnectListener.Companion);
        AppMethodBeat.i(50061);
        o.b listenerFactory = UploadConnectListener.FACTORY;
        AppMethodBeat.o(50061);
        builder.e(listenerFactory);
        TimeUnit unit = TimeUnit.SECONDS;
        builder.c(15L, unit);
        builder.f(60L, unit);
        builder.h(60L, unit);
        builder.d(SolnoLorRegistry.getPoller());
        x build = new x(builder);
        AppMethodBeat.o(50001);
        AppMethodBeat.o(49997);
        return build;
    }
}
