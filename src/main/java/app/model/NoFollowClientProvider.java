package app.model;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Objects;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import q1.x;

public final class NoFollowClientProvider extends Lambda implements Function0<x> {
    public static final NoFollowClientProvider INSTANCE;

    static {
        AppMethodBeat.i(50134);
        INSTANCE = new NoFollowClientProvider();
        AppMethodBeat.o(50134);
    }

    public NoFollowClientProvider() {
        super(0);
    }

    public final x invoke() {
        AppMethodBeat.i(50123);
        AppMethodBeat.i(50127);
        x mainClient = HttpClientFactory.INSTANCE.getMainClient();
        Objects.requireNonNull(mainClient);
        x.b builder = new x.b(mainClient);
        builder.v = false;
        x build = new x(builder);
        AppMethodBeat.o(50127);
        AppMethodBeat.o(50123);
        return build;
    }
}
