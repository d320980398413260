/*
 * Handles the result of a batch follow started from RecommendFriendDialog, changing that dialog's
 * users list, selectedCount and adapter directly, and either refreshing the list or closing the
 * dialog.
 */
package com.alnevia.follow2.friend

import app.follow.FollowReporter
import app.follow.FollowUtils
import app.follow.UserInfo
import app.util.CoroutineUtils
import com.funnypuri.client.R

class FollowAllCallback(
    private val isLogin: Boolean,
    private val dialog: RecommendFriendDialog,
    private val followUsers: List<UserInfo>
) : (FollowUtils.FollowResult) -> Unit {

    override fun invoke(followData: FollowUtils.FollowResult) {
        dialog.apply {
            // The click is reported with the success flag set to true before the result code is
            // examined.
            FollowReporter.reportFollowButtonClick("all_follow", 0, isLogin, true, "all_follow", "all_follow")
            when (followData.code) {
                // Code 2 shows the follow-limit toast and closes the dialog without changing the
                // list.
                2 -> {
                    CoroutineUtils.showToastRes(R.string.following_max_tip)
                    dismissSafely()
                }
                else -> {
                    val extras = followData.extras
                    // Null or empty extras are treated as a failure, so the shared error toast and
                    // failure report are used.
                    if (extras.isNullOrEmpty()) {
                        reportFollowAllResult(isLogin)
                    } else {
                        extras?.let {
                            // This is the size the list should have once every followed user is
                            // removed. For example, 5 users with 3 followed gives 2; only if all 3
                            // map to 1 in extras does users shrink to 2 and the success toast
                            // show.
                            val originalSize = users.size - followUsers.size
                            var item: UserInfo
                            // Iterating from the end keeps the indices not yet visited valid while
                            // items are removed.
                            for (i in users.size - 1 downTo 0) {
                                item = users[i]
                                if (it[item.userId] == 1) {
                                    users.remove(item)
                                    --selectedCount
                                }
                            }
                            if (originalSize == users.size) {
                                CoroutineUtils.showToastRes(R.string.follow_all_success)
                            } else {
                                CoroutineUtils.showToastRes(R.string.follow_error)
                            }
                            if (users.size == 0) {
                                dismissSafely()
                            } else {
                                adapter?.setNewData(users)
                            }
                        }
                    }
                }
            }
        }
    }
}
