/*
 * Decides whether the follow guide should appear for a feed item, and records a sighting in the
 * guide store as a side effect. Items already followed, or posted by the signed-in account, are
 * rejected first. Only two channels can qualify. Each inserts a row and compares the stored count
 * for that author and channel against its own threshold.
 */
package app.follow

import app.account.AccountManager2
import com.alnevia.data.beans.ZalsaViaItem
import miui.common.log.LogRecorder

object FeedGuideVisibilityCheck {
    suspend fun check(zalsaViaItem: ZalsaViaItem): Boolean {
        return when {
            // A follow status of 1 rejects the item before anything is written.
            zalsaViaItem.followStatus == 1 -> false
            zalsaViaItem.userId == AccountManager2.getInstance().getUserId() -> false
            else -> {
                when (zalsaViaItem.channelId) {
                    "ssss_popular" -> {
                        //cache
                        FollowGuideManager.insertGuide(
                            zalsaViaItem.docId,
                            zalsaViaItem.userId,
                            zalsaViaItem.channelId ?: ""
                        )
                        LogRecorder.d(3, "FollowGuideManager", "insert feed")
                        // The popular feed needs two stored rows. The first sighting of an author
                        // returns false, and a later sighting that adds a second row returns true.
                        return FollowGuideManager.countGuides(
                            zalsaViaItem.userId,
                            zalsaViaItem.channelId ?: ""
                        ) >= 2
                    }
                    "personal_page_list" -> {
                        //cache
                        FollowGuideManager.insertGuide(
                            zalsaViaItem.docId,
                            zalsaViaItem.userId,
                            zalsaViaItem.channelId ?: ""
                        )
                        LogRecorder.d(3, "FollowGuideManager", "insert personal")
                        // The threshold here is 1, so a single stored row for this author and
                        // channel is enough to return true.
                        return FollowGuideManager.countGuides(
                            zalsaViaItem.userId,
                            zalsaViaItem.channelId ?: ""
                        ) >= 1
                    }
                    else -> false
                }
            }
        }
    }
}
