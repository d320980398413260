package app.norteria.loader

import app.model.ErrorCode
import com.tencent.matrix.trace.core.AppMethodBeat
import net.gardanex.NetworkException

/**
 * Wraps the failure as an unknown-error network exception and dispatches it.
 */
internal fun PopularSlideLoader.handleLoadErrorContinuation(isPull: Boolean, e: Throwable) {
    AppMethodBeat.i(33299);
    // Every failure type is reported as UNKNOWN; isPull is passed through unchanged.
    dispatchEvent(isPull, NetworkException(e, ErrorCode.UNKNOWN))
    AppMethodBeat.o(33299);
}
