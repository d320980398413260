/*
 * A two-argument callback that ignores its inputs and forces a cloud config refresh through
 * CallbackRegistry.
 */
package app.cloudconfig;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RefreshAction extends Lambda<Unit> implements Function2<String, Boolean, Unit> {
    public static final RefreshAction instance;

    static {
        AppMethodBeat.i(41711);
        instance = new RefreshAction();
        AppMethodBeat.o(41711);
    }

    public RefreshAction() {
        super(2);
    }

    @Override
    public Unit invoke(String str, Boolean bool) {
        AppMethodBeat.i(41697);
        AppMethodBeat.i(41703);
        // Throws if the string argument is null, even though its value is never used.
        Intrinsics.checkNotNullParameter(str, "<anonymous parameter 0>");
        CallbackRegistry callbackRegistry = CallbackRegistry.instance;
        AppMethodBeat.i(41706);
        // force=true bypasses the time throttle but not the Wi-Fi check. A null callback queues
        // nothing, and if a fetch is already running the call does nothing.
        callbackRegistry.requestConfig(true, null);
        AppMethodBeat.o(41706);
        AppMethodBeat.o(41703);
        Unit unit = Unit.INSTANCE;
        AppMethodBeat.o(41697);
        return unit;
    }
}
