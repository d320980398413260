/*
 * Supplies, as a shared no-argument Kotlin function, whether the app context reports a dev build.
 * MetricsEventListener wraps it in a lazy value, so the check runs once per listener.
 */
package app.net.listener;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.config2.AppContext;

import kotlin.jvm.internal.Lambda;

public final class EnabledSupplier extends Lambda implements kotlin.jvm.functions.Function0 {

    public static final EnabledSupplier INSTANCE;

    public EnabledSupplier() {
        super(0);
    }

    @Override
    public Object invoke() {
        AppMethodBeat.i(50059);
        AppMethodBeat.i(50062);
        boolean invoke = AppContext.instance.isDevBuild();
        AppMethodBeat.o(50062);
        // The result is boxed to Boolean because Function0 returns Object.
        Boolean valueOf = invoke;
        AppMethodBeat.o(50059);
        return valueOf;
    }

    static {
        AppMethodBeat.i(50065);
        INSTANCE = new EnabledSupplier();
        AppMethodBeat.o(50065);
    }
}
