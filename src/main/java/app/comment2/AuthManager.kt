/*
 * Groups a success/error callback interface and two Throwable types with fixed messages.
 */
package app.comment2

object AuthManager {
    interface AuthCallback {
        fun onSuccess(token: String?)
        fun onError(error: Throwable)
    }

    class BlacklistedException : Throwable("you are blacklisted")

    class AccountBannedException : Throwable("account banned")
}
