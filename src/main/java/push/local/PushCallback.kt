package push.local

/**
 * Receives a push operation's message with a tip flag, or an error.
 */
interface PushCallback {
    fun onResult(msg: String, isTip: Boolean)
    fun onError(error: Throwable)
}
