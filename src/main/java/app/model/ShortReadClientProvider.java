package app.model;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import q1.x;

public final class ShortReadClientProvider extends Lambda implements Function0<x> {
    public static final ShortReadClientProvider INSTANCE;

    static {
        AppMethodBeat.i(50085);
        INSTANCE = new ShortReadClientProvider();
        AppMethodBeat.o(50085);
    }

    public ShortReadClientProvider() {
        super(0);
    }

    public final x invoke() {
        AppMethodBeat.i(50076);
        AppMethodBeat.i(50077);
        x baseClient = HttpClientFactory.getRetryClient(HttpClientFactory.INSTANCE);
        Objects.requireNonNull(baseClient);
        x.b builder = new x.b(baseClient);
        TimeUnit unit = TimeUnit.SECONDS;
        builder.c(20L, unit);
        builder.f(15L, unit);
        x build = new x(builder);
        AppMethodBeat.o(50077);
        AppMethodBeat.o(50076);
        return build;
    }
}
