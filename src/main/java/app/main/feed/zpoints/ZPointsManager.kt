package app.main.feed.zpoints

import app.main.feed.news.NewsFlowCache

/**
 * Z-points facts about feed videos: whether a video earns z-points (it carries the z-points tag)
 * and the query that the z-points pages get for it.
 */
object ZPointsManager {
    const val TAG_KEY = "ssss_alteno"

    @JvmStatic
    fun isAlteNoVideo(videoId: String?): Boolean {
        val item = NewsFlowCache.get(videoId) ?: return false
        return item.tagKeys?.contains(TAG_KEY) == true
    }

    @JvmStatic
    fun getUrlSuffix(videoId: String?): String =
        if (videoId.isNullOrEmpty()) "" else "&docId=$videoId"
}
