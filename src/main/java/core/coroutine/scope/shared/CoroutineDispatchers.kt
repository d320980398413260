package core.coroutine.scope.shared

import app.coroutine.CoroutineProvider
import kotlinx.coroutines.CoroutineScope

/** The app-wide scope for background work that outlives a screen (draft saves, uploads). */
object CoroutineDispatchers {
    val scope: CoroutineScope
        get() = CoroutineProvider.instance.ioScope
}
