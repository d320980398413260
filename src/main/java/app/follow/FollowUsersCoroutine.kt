/*
 * Runs the batch follow on AppDispatchers.workDispatcher and suspends until it returns; the
 * callbacks are then moved back to Main inside the batch function.
 */
package app.follow

import app.coroutine.AppDispatchers
import kotlinx.coroutines.withContext

internal suspend fun followUsersCoroutine(
    action: String,
    forceFollow: Boolean,
    path: String,
    users: List<UserInfo>,
    error: () -> Unit,
    from: Int,
    success: (FollowUtils.FollowResult) -> Unit
){
    withContext(AppDispatchers.workDispatcher){
        batchFollowCoroutine(
            action,
            forceFollow,
            path,
            users,
            error,
            from,
            success
        )
    }
}
