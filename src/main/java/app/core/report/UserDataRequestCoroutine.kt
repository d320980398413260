package app.core.report

import app.account.AccountManager2
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Fetches the signed-in user's profile again when the app comes to the foreground; launched by
 * ActivityTracker when AppUtils.shouldRequestUserData() says so.
 */
class UserDataRequestCoroutine(
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        AccountManager2.getInstance().refreshUserInfo()
    }
}
