/*
 * Forwards a failed nearby load to the loader's dispatchEvent as a NetworkException tagged
 * ErrorCode.UNKNOWN, keeping the pull flag.
 */
package app.norteria.loader

import com.tencent.matrix.trace.core.AppMethodBeat
import app.model.ErrorCode
import net.gardanex.NetworkException

internal object NearbyLoadErrorCoroutine {

    operator fun invoke(loader: NearbySlideLoader, isPull: Boolean, e: Throwable) {
        AppMethodBeat.i(33395)
        loader.dispatchEvent(isPull, NetworkException(e, ErrorCode.UNKNOWN))
        AppMethodBeat.o(33395)
    }
}
