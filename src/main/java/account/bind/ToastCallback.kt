/*
 * A stateless singleton that passes the message, possibly null, straight to showToast.
 */
package account.bind

import com.tencent.matrix.trace.core.AppMethodBeat
import app.util.CoroutineUtils

object ToastCallback : (String?) -> Unit {
    override fun invoke(message: String?) {
        AppMethodBeat.i(51332)
        AppMethodBeat.i(51328)
        CoroutineUtils.showToast(message)
        AppMethodBeat.o(51328)
        AppMethodBeat.o(51332)
    }
}
