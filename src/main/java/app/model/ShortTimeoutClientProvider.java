package app.model;

import app.solnolor.SolnoLorRegistry;
import app.net.intercept.ResponseMonitorInterceptor;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import q1.x;

public final class ShortTimeoutClientProvider extends Lambda implements Function0<x> {
    public static final ShortTimeoutClientProvider INSTANCE;

    static {
        AppMethodBeat.i(50300);
        INSTANCE = new ShortTimeoutClientProvider();
        AppMethodBeat.o(50300);
    }

    public ShortTimeoutClientProvider() {
        super(0);
    }

    public final x invoke() {
        AppMethodBeat.i(50288);
        AppMethodBeat.i(50293);
        x baseClient = HttpClientFactory.getRetryClient(HttpClientFactory.INSTANCE);
        Objects.requireNonNull(baseClient);
        x.b builder = new x.b(baseClient);
        builder.a(new ResponseMonitorInterceptor());
        TimeUnit unit = TimeUnit.SECONDS;
        builder.c(15L, unit);
        builder.f(20L, unit);
        builder.h(20L, unit);
        builder.d(SolnoLorRegistry.getPoller());
        x build = new x(builder);
        AppMethodBeat.o(50293);
        AppMethodBeat.o(50288);
        return build;
    }
}
