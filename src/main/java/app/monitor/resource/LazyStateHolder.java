/*
 * Keeps one lazily created OptionsHolder for the whole process and routes the monitor's options
 * through it. registerConfig must run before startReport, because startReport reads the holder's
 * options field, which stays null until registration.
 */
package app.monitor.resource;

import app.abtest2.RemoteConfig;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LazyStateHolder {
    public static final LazyStateHolder INSTANCE;
    public static final Lazy state$delegate;

    static {
        AppMethodBeat.i(43891);
        INSTANCE = new LazyStateHolder();
        // StateFactory creates the holder on first access. Kotlin's default lazy is synchronized,
        // so all threads share one holder.
        state$delegate = kotlin.LazyKt.lazy(StateFactory.INSTANCE);
        AppMethodBeat.o(43891);
    }

    /** Keeps the monitor's options; its reports are sent only while the remote config switches them on. */
    public static void registerConfig(CacheOptions options, RemoteConfig.ResourceMonitorConfig config) {
        // Visibility stays on only if both the given options and the remote config have it on. For
        // example, isVisible true with enable false becomes false. The caller's object is changed,
        // not a copy.
        options.isVisible = options.isVisible && config.enable;
        ((OptionsHolder) state$delegate.getValue()).options = options;
    }

    /** Starts the reports with the registered options. */
    public static void startReport() {
        ResourceMonitorLoopKt.startResourceMonitor(((OptionsHolder) state$delegate.getValue()).options);
    }

    public static final class StateFactory extends Lambda implements Function0 {
        public static final StateFactory INSTANCE;

        static {
            AppMethodBeat.i(43851);
            INSTANCE = new StateFactory();
            AppMethodBeat.o(43851);
        }

        public StateFactory() {
            super(0);
        }

        @Override
        public final OptionsHolder invoke() {
            AppMethodBeat.i(43842);
            AppMethodBeat.i(43845);
            OptionsHolder value = new OptionsHolder();
            AppMethodBeat.o(43845);
            AppMethodBeat.o(43842);
            return value;
        }
    }
}
