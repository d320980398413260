/*
 * Decides whether to show the follow card for a user and, if so, marks the card status as updated
 * in the video database.
 */
package app.follow

import com.alnevia.NewsApplication
import com.alnevia.data.VideoDatabase

suspend fun cardGuideCoroutine(followStatus: Int?, userId: String) : Boolean{
    var result = false
    if (followStatus?.equals(1) == true) {
        return result
    }

    // A null card status means no card is shown.
    val production = FollowGuideManager.getShowCard(userId) ?: run {
        return result
    }
    production.toInt()

    // the status is read once more for the actual check
    if (FollowGuideManager.getShowCard(userId) == 0) {
        // True is returned only when the status is 0 and the user has at least one personal-page
        // entry.
        val count = FollowGuideManager.getCountInChannelByUser(userId,  "personal_page_list")
        if (count >= 1) {
            VideoDatabase.Companion.getDatabase(
                NewsApplication.ApplicationContextHolder.context
            ).kvBigDataDao().setUpdateCardStatus(userId, "personal_page_list")
            result = true
        }
    }
    return result
}
