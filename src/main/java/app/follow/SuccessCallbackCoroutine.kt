/*
 * Passes the result to the success callback on the caller's dispatcher.
 */
package app.follow

internal suspend fun successCallbackCoroutine(success: (FollowUtils.FollowResult) -> Unit, result: FollowUtils.FollowResult) {
    success.invoke(result)
}
