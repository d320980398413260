/*
 * Adapts a no-argument action into a Throwable callback that ignores the error, so it fits
 * ApiRequester's failure slot.
 */
package app.account

import com.tencent.matrix.trace.core.AppMethodBeat

class FailureCallback(private val failed: () -> Unit) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        AppMethodBeat.i(50880)
        AppMethodBeat.i(50874)
        failed.invoke()
        AppMethodBeat.o(50874)
        AppMethodBeat.o(50880)
    }
}
