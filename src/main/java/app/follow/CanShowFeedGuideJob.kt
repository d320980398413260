/*
 * Checks on the main dispatcher whether a feed item should show the follow guide, then passes that
 * boolean to the listener.
 */
package app.follow

import app.coroutine.AppDispatchers
import com.alnevia.data.beans.ZalsaViaItem
import kotlinx.coroutines.withContext

class CanShowFeedGuideJob(
    private val listener: FollowGuideManager.GuideListener,
    private val zalsaViaItem: ZalsaViaItem
) {
    suspend fun run() {
        val result: Boolean = withContext(AppDispatchers.main()) {
            FeedGuideVisibilityCheck.check(zalsaViaItem)
        }
        listener.onResult(result)
    }
}
