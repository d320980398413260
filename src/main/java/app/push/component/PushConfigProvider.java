/*
 * Lazy initializer for PushComponents' config. It fetches the push entry point from the
 * application's Hilt component and returns its config, and PushComponents caches that result.
 */
package app.push.component;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.config2.AppContext;
import app.push.api.PushConfig;
import app.util.AppUtilsKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PushConfigProvider extends Lambda implements Function0 {
    public static final PushConfigProvider INSTANCE;

    static {
        AppMethodBeat.i(47996);
        INSTANCE = new PushConfigProvider();
        AppMethodBeat.o(47996);
    }

    public PushConfigProvider() {
        super(0);
    }

    @Override
    public Object invoke() {
        AppMethodBeat.i(47985);
        AppMethodBeat.i(47990);
        // Looks up the entry point from the application object. This requires Hilt to be set up on
        // the application before the first getConfig call.
        Object component = dagger.hilt.android.EntryPointAccessors.fromApplication(AppContext.getApplication(), PushComponents.PushEntryPoint.class);
        Intrinsics.checkNotNullExpressionValue(component, "EntryPointAccessors.from…ceEntryPoint::class.java)");
        // The entry point is built again on each invoke, but the lazy wrapper calls invoke only
        // once.
        PushConfig config = ((PushComponents.PushEntryPoint) component).getConfig();
        AppMethodBeat.o(47990);
        AppMethodBeat.o(47985);
        return config;
    }
}
