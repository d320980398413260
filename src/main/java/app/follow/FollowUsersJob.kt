/*
 * Sends one batch follow or unfollow request for a list of users, working on the IO dispatcher,
 * and then applies the result across the app. A failed response calls the error callback on the
 * main thread. A successful one becomes a FollowResult whose extras map user IDs to outcomes. Only
 * IDs whose value is 1 reach friend, follow-list and opening-page state, and then the
 * "follow_action" event is posted and the success callback runs on the main thread.
 */
package app.follow

import app.ban.BanHelper
import common.core.event.EventBus as ZBusManager
import app.coroutine.CoroutineProvider
import app.friend.FriendHelper
import app.homepage.opening.OpeningPageManager
import app.network.request.RemoteRequest
import kotlinx.coroutines.withContext as withCoroutineContext
import app.util2.CommonUtils
import app.solvirex.SolviRexManager
import app.solvirex.updateFollowListStatusCoroutine
import kotlinx.coroutines.Dispatchers

class FollowUsersJob(
    private val action: String,
    private val forceFollow: Boolean,
    private val path: String,
    private val users: List<UserInfo>,
    private val error: () -> Unit,
    private val from: Int,
    private val success: (FollowUtils.FollowResult) -> Unit
) {

    suspend fun run() {
        withCoroutineContext(CoroutineProvider.instance.ioDispatcher) {
            val params = CommonUtils.buildCommonParams()
            params["type"] = action
            if (forceFollow) {
                params["force"] = "true"
            }
            params["path"] = path
            BanHelper.saveInteractionDate()
            val request = RemoteRequest(2).apply {
                url = "/puri/v1/user/follow/batch"
                processEnabled = false
                setParams(params)
                decodeEnabled = true
                setJsonParams(FollowUtils.buildFollowRequestBody(users))
            }
            val response = request.subscribeSuspend()
            if (!response.isSuccess) {
                withCoroutineContext(Dispatchers.Main) {
                    error.invoke()
                }
                // This label exits only the IO block, so run() returns without calling success or
                // updating any state.
                return@withCoroutineContext
            }

            val message = FollowUtils.makeFollowResult(users, response.data)
            // When extras is null or empty, neither callback is invoked, so the caller gets no
            // success or error notification.
            if (message.extras.isNullOrEmpty()) {
                return@withCoroutineContext
            }
            val followedUsers = mutableListOf<UserInfo>()
            val followedUserIds = mutableListOf<String>()
            // action "1" marks the users as followed (1), anything else as not followed (0)
            val followStatus = if (this@FollowUsersJob.action == "1") 1 else 0

            // toMap keeps the last entry for a repeated userId, so with duplicate users the later
            // video count wins.
            val videoCount = users.map { it.userId to it.videoCount }.toMap()

            message.extras?.forEach { entry ->
                if (entry.value == 1) {
                    followedUsers.add(UserInfo().apply {
                        userId = entry.key
                        this.followStatus = followStatus
                        followFrom = this@FollowUsersJob.from
                    })
                    followedUserIds.add(entry.key)

                    // An ID returned in extras that was not among the requested users has no video
                    // count and reports -1.
                    FollowUtils.notifyFriendFollowed(videoCount[entry.key] ?: -1)
                }
            }

            // These updates get the same ID list even when it is empty, which happens when no
            // extras entry equals 1.
            FriendHelper.updateFollowStatus(followedUserIds)
            updateFollowListStatusCoroutine(followStatus,
                    followedUserIds)
            OpeningPageManager.updateFollowStatusForUsers(followedUserIds, followStatus)
            ZBusManager.getInstance().with<Any>("follow_action").post()
            withCoroutineContext(Dispatchers.Main) {
                success.invoke(message)
            }
        }
    }
}
