package app.main.account.check

import app.account.AccountManager2
import app.main.util.LocalFlags

/**
 * Whether an action such as a like has to send the user to login first: only when nobody is
 * logged in and guest likes are off.
 */
object LoginChecker {
    fun needLogin(): Boolean =
        !AccountManager2.getInstance().isLoggedIn() && !LocalFlags.isGuestLikeEnabled()
}
