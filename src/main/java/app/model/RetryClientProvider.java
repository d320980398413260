package app.model;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import q1.x;

public final class RetryClientProvider extends Lambda implements Function0<x> {
    public static final RetryClientProvider INSTANCE;

    static {
        AppMethodBeat.i(50122);
        INSTANCE = new RetryClientProvider();
        AppMethodBeat.o(50122);
    }

    public RetryClientProvider() {
        super(0);
    }

    public final x invoke() {
        AppMethodBeat.i(50108);
        AppMethodBeat.i(50114);
        x.b builder = new x.b();
        builder.w = true;
        x build = new x(builder);
        AppMethodBeat.o(50114);
        AppMethodBeat.o(50108);
        return build;
    }
}
