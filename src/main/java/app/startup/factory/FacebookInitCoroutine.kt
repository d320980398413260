package app.startup.factory

class FacebookInitCoroutine {
    /**
     * Completes at once without suspending, so awaiting it costs nothing.
     */
    suspend fun run() {
    }
}
