/*
 * Handles errors from token reporting by logging the throwable at error level under the
 * AccountBindHelper tag and then calling failed.
 */
package account.bind

import android.util.Log
import com.tencent.matrix.trace.core.AppMethodBeat
import miui.common.log.LogRecorder

class TokenReportErrorHandler(
        private val failed: () -> Unit
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        AppMethodBeat.i(51393)
        AppMethodBeat.i(51388)
        LogRecorder.e(Log.ERROR, "AccountBindHelper", "reportToken", e)
        failed.invoke()
        AppMethodBeat.o(51388)
        AppMethodBeat.o(51393)
    }
}
