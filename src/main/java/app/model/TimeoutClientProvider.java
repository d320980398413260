package app.model;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import q1.x;

public final class TimeoutClientProvider extends Lambda implements Function0<x> {
    public static final TimeoutClientProvider INSTANCE;

    static {
        AppMethodBeat.i(50021);
        INSTANCE = new TimeoutClientProvider();
        AppMethodBeat.o(50021);
    }

    public TimeoutClientProvider() {
        super(0);
    }

    public final x invoke() {
        AppMethodBeat.i(50009);
        AppMethodBeat.i(50013);
        x baseClient = HttpClientFactory.getRetryClient(HttpClientFactory.INSTANCE);
        Objects.requireNonNull(baseClient);
        x.b builder = new x.b(baseClient);
        TimeUnit unit = TimeUnit.SECONDS;
        builder.c(20L, unit);
        builder.f(20L, unit);
        x build = new x(builder);
        AppMethodBeat.o(50013);
        AppMethodBeat.o(50009);
        return build;
    }
}
