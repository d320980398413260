/*
 * Initializer for AppComponentHolder.entryPoint: asks Hilt's EntryPointAccessors for the
 * EntryPoint interface bound to the Application's singleton component. It depends on
 * AppContext.getApplication(), so the AppInfo config must be obtainable first.
 */
package app.config2;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.util.AppUtilsKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EntryPointInitializer extends Lambda<AppComponentHolder.EntryPoint> implements Function0<AppComponentHolder.EntryPoint> {
    public static final EntryPointInitializer INSTANCE;

    static {
        AppMethodBeat.i(50325);
        INSTANCE = new EntryPointInitializer();
        AppMethodBeat.o(50325);
    }

    public EntryPointInitializer() {
        super(0);
    }

    @Override
    public final AppComponentHolder.EntryPoint invoke() {
        AppMethodBeat.i(50318);
        AppMethodBeat.i(50320);
        Object component = dagger.hilt.android.EntryPointAccessors.fromApplication(AppContext.getApplication(), AppComponentHolder.EntryPoint.class);
        // Kotlin null check on the platform-typed result; if Hilt returns null it throws, quoting
        // this expression text.
        Intrinsics.checkNotNullExpressionValue(component, "EntryPointAccessors.from\u2026int::class.java\n        )");
        AppComponentHolder.EntryPoint entryPoint = (AppComponentHolder.EntryPoint) component;
        AppMethodBeat.o(50320);
        AppMethodBeat.o(50318);
        return entryPoint;
    }
}
