package app.matrix;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Holds the process-wide lazy LagLogReporter; nothing is constructed until lazyReporter is first
 * read, and Kotlin lazy synchronizes that creation by default.
 */
public final class LagReporterHolder {
    public static final LagReporterHolder INSTANCE;
    public static final Lazy lazyReporter;

    static {
        AppMethodBeat.i(42481);
        INSTANCE = new LagReporterHolder();
        lazyReporter = LazyKt.lazy(LagReporterFactory.INSTANCE);
        AppMethodBeat.o(42481);
    }
}
