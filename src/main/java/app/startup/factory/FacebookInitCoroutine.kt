package app.startup.factory

import kotlinx.coroutines.CoroutineScope

class FacebookInitCoroutine {
    /**
     * Completes at once without suspending, so awaiting it costs nothing.
     */
    suspend fun run() {
    }

    /** run as a block for launch (Java callers). */
    fun asBlock(): suspend CoroutineScope.() -> Unit = { this@FacebookInitCoroutine.run() }
}
