/*
 * Loads a topic's video feed page by page through BaseCacheRepository, using the topic key as the
 * cache key. buildParams sends the stored docId cursor with the topic key, the language and a page
 * size of 10. parseResponse turns the response into flow items without duplicate docIds, and
 * loadRemote stores the first returned item's ids for the next request. A forced refresh resets
 * the cursor to "0".
 */
package app.topic.detail

import android.text.TextUtils
import com.alnevia.data.beans.BaseFlowItem
import com.alnevia.data.beans.ZalsaViaItem
import app.account.AccountManager2
import app.ad.PlayerSources
import app.result.Result
import app.util3.AppUtils
import repository.source.BaseCacheRepository
import topic.parser.FlowDataParser
import app.model.ApiResponse as HttpResponse

class TopicVideoRepository(
    private val topicKey: String,
    private val topicLan: String,
    private val videoOnly: Boolean
) : BaseCacheRepository<List<BaseFlowItem>>(topicKey, 1) {

    /**
     * Cursor sent as docId, where "0" means the first page.
     */
    private var lastDocId: String = "0"
    private var lastPuriId: Long = 0L

    override fun getName(): String = ApiUrls.popularUrl

    /**
     * Only the first item is read, and only when it is a ZalsaViaItem; a null or empty result
     * leaves both stored ids unchanged.
     */
    override suspend fun loadRemote(forceRefresh: Boolean): Result<List<BaseFlowItem>> {
        val result = super.loadRemote(forceRefresh)
        (result.data?.firstOrNull() as? ZalsaViaItem)?.apply {
            lastDocId = docId
            lastPuriId = puriId.toLong()
        }
        return result
    }

    override fun buildParams(forceRefresh: Boolean): MutableMap<String, String> {
        // Reset before lastDocId is read below, so a refresh requests from "0" again.
        if (forceRefresh) {
            lastDocId = "0"
            lastPuriId = 0
        }
        val params = AppUtils.getBasicParams()
        val sessionHolder = AccountManager2.getInstance()
        val userId = if (sessionHolder.isLoggedIn()) {
            sessionHolder.userId
        } else {
            ""
        }

        // Logged-out users get an empty userId, so the parameter is left out.
        if (!TextUtils.isEmpty(userId)) {
            params["userId"] = userId
        }
        params["topicKey"] = topicKey
        params["docId"] = lastDocId
        params["count"] = 10.toString()
        params["topicLan"] = topicLan
        if (videoOnly) {
            params["videoType"] = 1.toString()
        }
        params["rId"] = sessionHolder.getUserIcon()
        params["bitRate"] = PlayerSources.getMaxBufferMs().toString()
        return params
    }

    override fun parseResponse(response: HttpResponse): List<BaseFlowItem> {
        // The first match wins, so any key containing zzz_Music, such as "zzz_Music_original_7",
        // maps to audio_page. Keys that match nothing use tag_page.
        val pageName = when {
            topicKey.contains("zzz_Music") -> "audio_page"
            topicKey.contains("ffff_face") || topicKey.contains("ffff_filter") -> "effect_page"
            topicKey.contains("ffff_makeup") -> "makeup_page"
            topicKey.contains("ffff_teltalio") -> "teltalio2_page"
            topicKey.contains("nnnn_filter") -> "normal_filter_page"
            topicKey.contains("yyyy_vduet") -> "duet_page"
            else -> "tag_page"
        }

        return FlowDataParser(pageName, true).parseVideos(response.data, "topic_collection", topicKey)
            .let {
                // Removes duplicate docIds within one page and keeps the first occurrence: [a, b,
                // a, c] gives [a, b, c]. Every item must be a ZalsaViaItem, or the cast throws.
                val videoIds = HashSet<String>()
                val videos = mutableListOf<BaseFlowItem>()
                it.forEach { item ->
                    val exist = videoIds.contains((item as ZalsaViaItem).docId)
                    videoIds.add((item).docId)
                    if (!exist) {
                        videos.add(item)
                    }
                }
                videos.toMutableList()
            }
    }
}
