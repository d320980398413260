package app.coroutines

import app.coroutine.CoroutineProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

/** The IO dispatcher and fresh IO and main scopes from [CoroutineProvider]. */
object CoroutineDispatchers {
    val io: CoroutineDispatcher
        get() = CoroutineProvider.instance.ioDispatcher

    val ioScope: CoroutineScope
        get() = CoroutineProvider.instance.ioScope

    val mainScope: CoroutineScope
        get() = CoroutineProvider.instance.mainScope
}
