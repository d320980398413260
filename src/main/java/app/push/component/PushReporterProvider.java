/*
 * Lazy initializer for PushComponents' reporter. It fetches the push entry point from the
 * application's Hilt component and returns its reporter, which PushComponents then caches.
 */
package app.push.component;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.config2.AppContext;
import app.push.api.PushReporter;
import app.util.AppUtilsKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PushReporterProvider extends Lambda implements Function0 {
    public static final PushReporterProvider INSTANCE;

    static {
        AppMethodBeat.i(47994);
        INSTANCE = new PushReporterProvider();
        AppMethodBeat.o(47994);
    }

    public PushReporterProvider() {
        super(0);
    }

    @Override
    public Object invoke() {
        AppMethodBeat.i(47983);
        AppMethodBeat.i(47987);
        // This needs the same Hilt setup as the config lookup, and it must run after the
        // application object exists.
        Object component = dagger.hilt.android.EntryPointAccessors.fromApplication(AppContext.getApplication(), PushComponents.PushEntryPoint.class);
        Intrinsics.checkNotNullExpressionValue(component, "EntryPointAccessors.from…ceEntryPoint::class.java)");
        // Only the reporter is taken from the entry point; the config is fetched separately by its
        // own provider.
        PushReporter reporter = ((PushComponents.PushEntryPoint) component).getReporter();
        AppMethodBeat.o(47987);
        AppMethodBeat.o(47983);
        return reporter;
    }
}
