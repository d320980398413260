package app.coroutine

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/** The app's dispatchers and its process-wide scope, over the shared pools of CoroutineProvider. */
object AppDispatchers {
    /** IO-bound work: files, database, network. */
    @JvmStatic
    fun io(): CoroutineDispatcher = CoroutineProvider.instance.ioDispatcher

    /** Work off the main thread that is neither pure IO nor heavy computation. */
    @JvmStatic
    fun background(): CoroutineDispatcher = CoroutineProvider.instance.ioDispatcher

    /** CPU-bound work. */
    @JvmStatic
    fun computation(): CoroutineDispatcher = CoroutineProvider.instance.computationDispatcher

    @JvmStatic
    fun main(): CoroutineDispatcher = Dispatchers.Main

    /** The process-wide scope for IO-bound jobs. */
    @JvmStatic
    fun scope(): CoroutineScope = CoroutineProvider.instance.ioScope
}
