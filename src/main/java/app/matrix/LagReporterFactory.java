package app.matrix;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Kotlin Function0 that creates a new LagLogReporter on each invoke; LagReporterHolder hands its
 * INSTANCE to lazy, so the reporter is created once, on the first read of lazyReporter.
 */
public final class LagReporterFactory extends Lambda implements Function0 {
    public static final LagReporterFactory INSTANCE;

    static {
        AppMethodBeat.i(42485);
        INSTANCE = new LagReporterFactory();
        AppMethodBeat.o(42485);
    }

    public LagReporterFactory() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        AppMethodBeat.i(42474);
        AppMethodBeat.i(42479);
        LagLogReporter lagLogReporter = new LagLogReporter();
        AppMethodBeat.o(42479);
        AppMethodBeat.o(42474);
        return lagLogReporter;
    }
}
