package app.follow

import com.alnevia.data.beans.ZalsaViaItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The follow guide on a feed video's header: decides, in the caller's scope, whether the guide
 * to follow the video's author is shown, and hands the answer to the listener.
 */
object FollowHelper {
    @JvmStatic
    fun follow(scope: CoroutineScope, item: ZalsaViaItem, listener: FollowGuideManager.GuideListener): Job =
        scope.launch {
            val show = withContext(Dispatchers.Main) { FeedGuideVisibilityCheck.check(item) }
            listener.onResult(show)
        }
}
