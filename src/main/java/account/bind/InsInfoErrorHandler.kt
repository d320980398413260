/*
 * Turns a throwable from the getInsInfo request into a logged error plus one call to failed with
 * the localized retry message, so the caller never sees the exception.
 */
package account.bind

import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.NewsApplication
import miui.common.log.LogRecorder

class InsInfoErrorHandler(private val failed: (String) -> Unit) : Function1<Throwable, Unit> {

    override operator fun invoke(throwable: Throwable) {
        AppMethodBeat.i(51314)
        AppMethodBeat.i(51310)
        LogRecorder.e(6, "AccountBindHelper", "getInsInfo", throwable)
        failed(NewsApplication.context.getString(R.string.account_bind_failed_retry))
        AppMethodBeat.o(51310)
        AppMethodBeat.o(51314)
    }
}
