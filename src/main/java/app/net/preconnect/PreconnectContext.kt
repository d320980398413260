/*
 * Process-wide holder for the application context, one shared AsyncConnect and the current
 * preconnect configuration.
 */
package app.net.preconnect

import android.content.Context
import app.net.preconnect.config.PreconnectConfig
import com.tencent.matrix.trace.core.AppMethodBeat
import miui.common.network.preconnect.asyncpoll.AsyncConnect

object PreconnectContext {
    var appContext: Context? = null
        set

    val context: Context
        get() {
            AppMethodBeat.i(29585)
            val value = lazyContext
            AppMethodBeat.o(29585)
            return value
        }

    private val lazyContext by lazy {
        AppMethodBeat.i(29494)
        AppMethodBeat.i(29490)
        // appContext must be set before context is first read, or this throws. The first value is
        // cached, so later changes to appContext are not seen through context.
        val result = appContext!!
        AppMethodBeat.o(29490)
        AppMethodBeat.o(29494)
        result
    }

    /**
     * Created on first access and shared afterwards.
     */
    val lazyAsyncConnect by lazy {
        AppMethodBeat.i(29493)
        AppMethodBeat.i(29489)
        val result = AsyncConnect()
        AppMethodBeat.o(29489)
        AppMethodBeat.o(29493)
        result
    }
    var preconnectConfig: PreconnectConfig? = null
        set
}
