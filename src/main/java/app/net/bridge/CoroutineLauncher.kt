package app.net.bridge

import app.coroutine.CoroutineProvider as AppDispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import lib.httpdns.core.adapter.Launcher

class CoroutineLauncher : Launcher {
    /**
     * Runs httpdns work on the background (computation) scope; the returned Job allows cancellation.
     */
    override fun launch(block: suspend CoroutineScope.() -> Unit): Job {
        return AppDispatchers.background().launch(block = block)
    }
}
