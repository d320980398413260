package dns.callback

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Default launcher: one IO scope whose failed tasks do not cancel the others.
 */
class CoroutineTaskLauncher : TaskLauncher {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun launch(block: suspend CoroutineScope.() -> Unit): Job = scope.launch(block = block)
}
