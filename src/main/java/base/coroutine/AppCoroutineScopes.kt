package base.coroutine

import app.coroutine.CoroutineProvider
import kotlinx.coroutines.CoroutineScope

/** The app-wide coroutine scopes, for work that outlives any one screen. */
object AppCoroutineScopes {
    @JvmStatic
    fun io(): CoroutineScope = CoroutineProvider.instance.ioScope

    @JvmStatic
    fun main(): CoroutineScope = CoroutineProvider.instance.mainScope
}
