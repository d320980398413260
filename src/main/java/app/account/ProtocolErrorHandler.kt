/*
 * Maps any Throwable from a request to the failed callback with code -103 and a message made of
 * LoginHelperHolder.TAG, a protocol-error label and the throwable's message.
 */
package app.account

import account.login.phone.LoginHelperHolder
import com.tencent.matrix.trace.core.AppMethodBeat

class ProtocolErrorHandler(val failed: (Int, String?) -> Unit) : Function1<Throwable, Unit> {
    public override fun invoke(it: Throwable) {
        AppMethodBeat.i(51201);
        AppMethodBeat.i(51195);
        // A null throwable message is concatenated as the text "null".
        failed(-103, LoginHelperHolder.TAG + ".ERROR_PROTOCOL_ERROR, " + it.message);
        AppMethodBeat.o(51195);
        AppMethodBeat.o(51201);
    }
}
