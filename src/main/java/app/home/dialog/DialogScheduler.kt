package app.home.dialog

/**
 * Keeps the home feed's own popups (the watch-reward dialog and the contact prompt) from stacking:
 * within one app session only the first of them that asks is allowed; asking again for the same
 * one is allowed, the other is refused.
 */
object DialogScheduler {
    private const val REWARD = "reward"
    private const val CONTACT = "contact"

    private var granted: String? = null

    @JvmStatic
    @Synchronized
    fun canShowRewardDialog(): Boolean = grant(REWARD)

    @JvmStatic
    @Synchronized
    fun canShowContactDialog(): Boolean = grant(CONTACT)

    private fun grant(kind: String): Boolean {
        val current = granted
        if (current == null) {
            granted = kind
            return true
        }
        return current == kind
    }
}
