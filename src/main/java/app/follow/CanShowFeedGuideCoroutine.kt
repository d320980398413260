/*
 * Decides whether a feed item gets a follow guide by saving the item's view per channel and user,
 * then checking the stored count against a per-channel threshold.
 */
package app.follow

import android.util.Log
import app.account.AccountManager2
import com.alnevia.data.beans.ZalsaViaItem
import miui.common.log.LogRecorder

suspend fun ZalsaViaItem.canShowFeedGuideCoroutine() : Boolean {
    var result = false
    // Items whose author is already followed (status 1), or that belong to the current user, never
    // get a guide.
    if (followStatus == 1) {
        return false
    }
    val userId = this.userId
    if (userId == AccountManager2.getInstance().userId){
        return false
    }
    // A missing channel id, or any channel besides the two below, returns false.
    val type = this.channelId ?: run {
        return false
    }


    when (type) {
        "ssss_popular" -> {
            // Saving comes before counting, so this view counts. For example, a user's second
            // saved popular item gives a count of 2 and shows the guide.
            FollowGuideManager.saveGuide(this.docId, userId, this.channelId ?: "")
                LogRecorder.d(Log.DEBUG, "FollowGuideManager",
                    "insert feed")
            val count = FollowGuideManager
                .getCountInChannelByUser(userId, this.channelId?: "")
            result = count >= 2
        }
        "personal_page_list" -> {
            FollowGuideManager.saveGuide(this.docId, userId, this.channelId ?: "")
            LogRecorder.d(Log.DEBUG, "FollowGuideManager",
                "insert personal")

            val count = FollowGuideManager
                .getCountInChannelByUser(userId, this.channelId?: "")
            result = count >= 1
        }
    }
    return result
}
