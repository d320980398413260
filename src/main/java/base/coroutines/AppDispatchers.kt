package base.coroutines

import app.coroutine.CoroutineProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

/**
 * The app's dispatchers and long-lived scopes, over the shared pools of CoroutineProvider. The
 * app scope and the work scope live as long as the process; a failing child does not cancel them.
 */
object AppDispatchers {
    /** IO-bound work: files, database, network. */
    val io: CoroutineDispatcher
        get() = CoroutineProvider.instance.ioDispatcher

    /** CPU-bound work. */
    private val work: CoroutineDispatcher
        get() = CoroutineProvider.instance.computationDispatcher

    private val appScope: CoroutineScope by lazy {
        CoroutineScope(SupervisorJob() + io + CoroutineProvider.exceptionHandler)
    }

    private val workScope: CoroutineScope by lazy {
        CoroutineScope(SupervisorJob() + work + CoroutineProvider.exceptionHandler)
    }

    /** The process-wide scope for IO-bound jobs. */
    val scope: CoroutineScope
        get() = appScope

    fun io(): CoroutineDispatcher = io

    fun scope(): CoroutineScope = appScope

    fun appScope(): CoroutineScope = appScope

    fun workScope(): CoroutineScope = workScope

    fun workDispatcher(): CoroutineDispatcher = work
}
