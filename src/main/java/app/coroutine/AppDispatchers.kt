package app.coroutine

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * The app's coroutine dispatchers and scopes under the names most callers use; all of them come
 * from CoroutineProvider. The app-wide scopes live as long as the process and run on the IO
 * dispatcher.
 */
object AppDispatchers {
    /** The IO dispatcher (getIO() from Java). */
    @JvmStatic
    val IO: CoroutineDispatcher
        get() = CoroutineProvider.instance.ioDispatcher

    /** For work off the main thread that callers have no better place for (the IO dispatcher). */
    @JvmStatic
    val dispatcher: CoroutineDispatcher
        get() = CoroutineProvider.instance.ioDispatcher

    /** For CPU work such as parsing and merging lists. */
    @JvmStatic
    val workDispatcher: CoroutineDispatcher
        get() = CoroutineProvider.instance.computationDispatcher

    private val processScope: CoroutineScope by lazy { CoroutineProvider.instance.ioScope }

    /** The app-wide scope. */
    @JvmStatic
    val scope: CoroutineScope
        get() = processScope

    @JvmStatic
    val appScope: CoroutineScope
        get() = processScope

    @JvmStatic
    val workScope: CoroutineScope
        get() = processScope

    @JvmStatic
    fun io(): CoroutineDispatcher = CoroutineProvider.instance.ioDispatcher

    @JvmStatic
    fun computation(): CoroutineDispatcher = CoroutineProvider.instance.computationDispatcher

    @JvmStatic
    fun backgroundDispatcher(): CoroutineDispatcher = CoroutineProvider.instance.computationDispatcher

    @JvmStatic
    fun scope(): CoroutineScope = processScope

    @JvmStatic
    fun appScope(): CoroutineScope = processScope

    @JvmStatic
    fun workScope(): CoroutineScope = processScope

    @JvmStatic
    fun backgroundScope(): CoroutineScope = processScope

    @JvmStatic
    fun ioScope(): CoroutineScope = CoroutineProvider.instance.ioScope

    @JvmStatic
    fun mainScope(): CoroutineScope = CoroutineProvider.instance.mainScope

    /** Work off the main thread that is neither pure IO nor heavy computation. */
    @JvmStatic
    fun background(): CoroutineDispatcher = CoroutineProvider.instance.ioDispatcher

    @JvmStatic
    fun main(): CoroutineDispatcher = Dispatchers.Main

    /** The same dispatchers and scope, as AppDispatchers.CoroutineDispatchers. */
    object CoroutineDispatchers {
        @JvmStatic
        fun io(): CoroutineDispatcher = CoroutineProvider.instance.ioDispatcher

        @JvmStatic
        fun scope(): CoroutineScope = processScope
    }
}
