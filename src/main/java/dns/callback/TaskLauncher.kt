package dns.callback

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * Runs the DNS layer's background work (lookups, polling). The host app may inject its own into
 * SolnoLorRegistry.monitor; otherwise a CoroutineTaskLauncher is used.
 */
interface TaskLauncher {
    fun launch(block: suspend CoroutineScope.() -> Unit): Job
}
