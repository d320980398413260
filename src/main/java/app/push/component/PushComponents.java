/*
 * Global access to the push config and reporter. Each is resolved lazily through a Hilt entry
 * point the first time it is requested, and later calls return the cached instance.
 */
package app.push.component;

import kotlin.LazyKt;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.push.api.PushConfig;
import app.push.api.PushReporter;

import kotlin.Lazy;

public final class PushComponents {
    public static final PushComponents INSTANCE;
    public static final Lazy configLazy;
    public static final Lazy reporterLazy;

    // Entry point through which the push dependencies are looked up
    public interface PushEntryPoint {
        PushConfig getConfig();

        PushReporter getReporter();
    }

    static {
        AppMethodBeat.i(48015);
        INSTANCE = new PushComponents();
        // The lazies run no lookup here, only on first getValue.
        configLazy = LazyKt.lazy(PushConfigProvider.INSTANCE);
        reporterLazy = LazyKt.lazy(PushReporterProvider.INSTANCE);
        AppMethodBeat.o(48015);
    }

    /**
     * The first call triggers the entry point lookup, so the application must already be available
     * through AppContext.
     */
    public static final PushReporter getReporter() {
        AppMethodBeat.i(48010);
        PushReporter value = (PushReporter) reporterLazy.getValue();
        AppMethodBeat.o(48010);
        return value;
    }

    public static final PushConfig getConfig() {
        AppMethodBeat.i(48005);
        PushConfig value = (PushConfig) configLazy.getValue();
        AppMethodBeat.o(48005);
        return value;
    }
}
