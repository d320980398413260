package app.coroutines

import app.coroutine.CoroutineProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

/**
 * The app's dispatchers and a background scope, under the name these callers use; they come
 * from [CoroutineProvider], whose scopes report failures through the app's exception handler.
 */
object AppDispatchers {
    /** A fresh IO scope whose jobs fail independently. */
    val scope: CoroutineScope
        get() = CoroutineProvider.instance.ioScope

    fun io(): CoroutineDispatcher = CoroutineProvider.instance.ioDispatcher

    /** For CPU work. */
    fun background(): CoroutineDispatcher = CoroutineProvider.instance.computationDispatcher

    object CoroutineDispatchers {
        fun io(): CoroutineDispatcher = CoroutineProvider.instance.ioDispatcher
    }
}
