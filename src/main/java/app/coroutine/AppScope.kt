package app.coroutine

import kotlinx.coroutines.CoroutineScope

/**
 * The process-wide scope under the name the web resource code uses: the app scope of
 * AppDispatchers, which lives as long as the process.
 */
object AppScope {
    @JvmStatic
    val scope: CoroutineScope
        get() = AppDispatchers.appScope()
}
