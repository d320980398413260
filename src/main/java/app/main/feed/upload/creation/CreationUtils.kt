package app.main.feed.upload.creation

import app.main.feed.news.NewsFlowCache
import com.alnevia.data.beans.ZalsaViaItem

/**
 * Small helpers for starting a creation from a feed video.
 */
object CreationUtils {
    /** The video to duet with: the feed's item when it is known, else null (the id is used). */
    @JvmStatic
    fun buildDuetItem(videoId: String?): ZalsaViaItem? = NewsFlowCache.get(videoId)

    /** The last part of a source key such as "mmmm_music_12345" ("12345"); the key when it has no "_". */
    @JvmStatic
    fun getSourceEnd(sourceKey: String?): String {
        if (sourceKey.isNullOrEmpty()) return ""
        val index = sourceKey.lastIndexOf('_')
        return if (index in 0 until sourceKey.length - 1) sourceKey.substring(index + 1) else sourceKey
    }
}
