package lib.httpdns.core.adapter

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/** Stand-in for the httpdns SDK's executor hook (com.foundation.httpdns): runs its background work. */
interface Launcher {
    fun launch(block: suspend CoroutineScope.() -> Unit): Job
}
