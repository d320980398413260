package app.model;

import app.net.intercept.RetryInterceptor;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Objects;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import q1.x;

public final class NoRetryClientProvider extends Lambda implements Function0<x> {
    public static final NoRetryClientProvider INSTANCE;

    static {
        AppMethodBeat.i(49940);
        INSTANCE = new NoRetryClientProvider();
        AppMethodBeat.o(49940);
    }

    public NoRetryClientProvider() {
        super(0);
    }

    public final x invoke() {
        AppMethodBeat.i(49925);
        AppMethodBeat.i(49931);
        x mainClient = HttpClientFactory.INSTANCE.getMainClient();
        Objects.requireNonNull(mainClient);
        x.b builder = new x.b(mainClient);
        builder.w = false;
        builder.a(new RetryInterceptor());
        x build = new x(builder);
        AppMethodBeat.o(49931);
        AppMethodBeat.o(49925);
        return build;
    }
}
