/*
 * Converts a request Throwable into a failed call carrying code -103 and a message that joins the
 * tag, a protocol-error label and the exception text.
 */
package app.account

import account.login.phone.LoginHelperHolder
import com.tencent.matrix.trace.core.AppMethodBeat

class ProtocolErrorReplyHandler(val failed: (Int, String?) -> Unit) : Function1<Throwable, Unit> {
    public override fun invoke(it: Throwable) {
        AppMethodBeat.i(51263);
        AppMethodBeat.i(51258);
        // String concatenation turns a null message into the literal text "null".
        failed(-103, LoginHelperHolder.TAG + ".ERROR_PROTOCOL_ERROR, " + it.message);
        AppMethodBeat.o(51258);
        AppMethodBeat.o(51263);
    }
}
