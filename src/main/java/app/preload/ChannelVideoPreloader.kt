package app.preload

import app.norteria.PreCacheManager
import com.alnevia.video.norteria.SlideLoaderManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Starts caching the videos of a feed channel that are loaded but not watched yet, so that the
 * next pages start at once.
 */
object ChannelVideoPreloader {
    @JvmStatic
    fun preload(scope: CoroutineScope?, channelId: String) {
        if (scope == null || channelId.isEmpty()) return
        scope.launch {
            val items = SlideLoaderManager.getInstance().getItems(channelId, true) ?: return@launch
            if (items.isNotEmpty()) {
                PreCacheManager.getInstance().preCache(items, 0, false)
            }
        }
    }
}
