/*
 * Stateless one-argument callback that hands a message string to AppUtilsKt.getMakeLongToast; one
 * shared INSTANCE serves every caller. Its shape fits a failed callback that takes a message, such
 * as bindAccount's.
 */
package app.accountbind;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.util.AppUtilsKt;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class ToastHandler extends Lambda implements kotlin.jvm.functions.Function1 {
    public static final ToastHandler INSTANCE;

    static {
        AppMethodBeat.i(42389);
        INSTANCE = new ToastHandler();
        AppMethodBeat.o(42389);
    }

    public ToastHandler() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        AppMethodBeat.i(42378);
        invoke((String) obj);
        Unit unit = Unit.INSTANCE;
        AppMethodBeat.o(42378);
        return unit;
    }

    /**
     * Unlike the other handlers, this one does not null-check message.
     */
    public final void invoke(String message) {
        AppMethodBeat.i(42383);
        AppUtilsKt.getMakeLongToast(message);
        AppMethodBeat.o(42383);
    }
}
