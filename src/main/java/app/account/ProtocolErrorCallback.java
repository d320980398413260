/*
 * Error callback that converts a Throwable into a failure report. It calls the two-argument failed
 * callback with code -103 and a message made of LoginDefaults.INSTANCE's string form, the
 * ERROR_PROTOCOL_ERROR label and the error's message.
 */
package app.account;

import app.account.phone.LoginDefaults;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ProtocolErrorCallback extends Lambda implements Function1 {
    public final Function2 $failed;

    public ProtocolErrorCallback(Function2 failed) {
        super(1);
        this.$failed = failed;
    }

    @Override
    public Object invoke(Object o) {
        AppMethodBeat.i(42270);
        Throwable error = (Throwable) o;
        AppMethodBeat.i(42274);
        // A null error message is appended as the text null by string concatenation.
        this.$failed.invoke(-103, LoginDefaults.INSTANCE + ".ERROR_PROTOCOL_ERROR, " + error.getMessage());
        AppMethodBeat.o(42274);
        Unit unit = Unit.INSTANCE;
        AppMethodBeat.o(42270);
        return unit;
    }
}
