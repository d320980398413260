/*
 * Wraps an optional Reporter behind fluent MonitorEvent calls. Each MonitorEvent asks
 * reporterFactory, through the shared ReporterProvider, for its own Reporter on its first put,
 * remove, send or getReporter call. When no factory is set, those calls quietly do nothing and
 * return.
 */
package app.report2;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.factory2.Factory;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ReporterFacade {

    public static final ReporterFacade INSTANCE;

    static {
        AppMethodBeat.i(49495);
        INSTANCE = new ReporterFacade();
        AppMethodBeat.o(49495);
    }

    /**
     * Read when an event first resolves its reporter, not when the event is constructed, so it
     * must be set before that first call.
     */
    public static Factory<Reporter> reporterFactory;

    public static final class MonitorEvent {

        public final Lazy<Reporter> lazyReporter;

        public MonitorEvent() {
            AppMethodBeat.i(49498);
            // Kotlin lazy keeps a null result too, so an event resolved before reporterFactory is
            // set stays without a reporter for its whole life.
            lazyReporter = LazyKt.lazy(ReporterProvider.INSTANCE);
            AppMethodBeat.o(49498);
        }

        public final MonitorEvent put(String key, Object value) {
            AppMethodBeat.i(49486);
            Reporter reporter = getReporter();
            if (reporter != null) {
                reporter.put(key, value);
            }
            AppMethodBeat.o(49486);
            return this;
        }

        /**
         * Forces the lazy on its first call and may return null.
         */
        public final Reporter getReporter() {
            AppMethodBeat.i(49482);
            Reporter value = lazyReporter.getValue();
            AppMethodBeat.o(49482);
            return value;

        }

        /**
         * Does nothing without a reporter; with one, every call reaches it again.
         */
        public final void send() {
            AppMethodBeat.i(49494);
            Reporter reporter = getReporter();
            if (reporter != null) {
                reporter.send();
            }
            AppMethodBeat.o(49494);
        }

        public final MonitorEvent remove(String key) {
            AppMethodBeat.i(49484);
            Reporter reporter = getReporter();
            if (reporter != null) {
                reporter.removeTag(key);
            }
            AppMethodBeat.o(49484);
            return this;
        }

        /**
         * Names the event. Reporter takes the name through removeTag (ReportBuilderAdapter sets
         * the builder's eventName there); dropped when there is no reporter.
         */
        public final MonitorEvent setEventName(String name) {
            Reporter reporter = getReporter();
            if (reporter != null) {
                reporter.removeTag(name);
            }
            return this;
        }

        /**
         * One stateless instance shared by all events; each invoke calls factory.create afresh, or
         * returns null when there is no factory.
         */
        public static final class ReporterProvider extends Lambda<Reporter> implements Function0<Reporter> {

            public static final ReporterProvider INSTANCE;

            static {
                AppMethodBeat.i(49485);
                INSTANCE = new ReporterProvider();
                AppMethodBeat.o(49485);
            }

            public ReporterProvider() {
                super(0);
            }

            @Override
            public Reporter invoke() {
                AppMethodBeat.i(49475);
                AppMethodBeat.i(49479);
                Reporter reporter = null;
                Factory<Reporter> factory = reporterFactory;
                if (factory != null) {
                    reporter = factory.create();
                }
                AppMethodBeat.o(49479);
                AppMethodBeat.o(49475);
                return reporter;
            }
        }
    }
}
