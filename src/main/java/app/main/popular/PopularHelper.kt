package app.main.popular

import android.content.Context
import app.god.PopularVideoManager
import app.main.feed.news.NewsFlowCache

/**
 * The "to popular" action on a feed video (god mode): asks to put the video into, or take it out
 * of, the popular feed. [onSuccess] and [onFailure] run when the request ends.
 */
object PopularHelper {
    @JvmStatic
    fun show(context: Context, videoId: String?, onSuccess: Runnable?, onFailure: Runnable?) {
        val item = NewsFlowCache.get(videoId) ?: return
        PopularVideoManager.togglePopular(context, item, onSuccess, onFailure)
    }
}
