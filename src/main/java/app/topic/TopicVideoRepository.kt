/*
 * Builds paged requests for one topic's video feed, turns each response page into feed items, and
 * tracks where the next page starts. The overridden hooks give the base cache repository its URL,
 * query parameters and parsing. fetch runs the base fetch and then moves lastDocId to the last
 * returned item. buildParams sends lastDocId as "docId" on the next request. A refresh resets that
 * cursor to "0".
 */
package app.topic

import android.text.TextUtils
import app.account.AccountManager2
import app.cache.result.CacheResult
import app.cache.source.BaseCacheRepository
import app.model.ApiResponse
import app.topic.detail.ApiUrls
import ad.media.PlayerManager as PreloadPlayerManager
import app.util3.AppUtils as RequestUtils
import app.topic.parser.BaseFlowParser
import com.alnevia.data.beans.BaseFlowItem
import com.alnevia.data.beans.ZalsaViaItem

class TopicVideoRepository(
    val topicKey: String,
    val topicLan: String,
    val showVideoType:Boolean  //为true时请求参数带上videoType=1
) : BaseCacheRepository<List<BaseFlowItem>>(topicKey, 1) {

    /**
     * This is the paging cursor: the docId of the last item of the previous page. The value "0"
     * asks for the first page.
     */
    var lastDocId: String = "0"
    private var lastPuriId :Long = 0

    override fun getUrl(): String {
        return ApiUrls.popularUrl
    }

    override fun buildParams(refresh: Boolean): Map<String, String> {
        // The cursors are reset before any parameter is read, so a refresh request always goes out
        // with docId "0".
        if (refresh) {
            lastDocId = "0"
            lastPuriId = 0
        }

        val params = RequestUtils.getBasicParams()
        val accountManager = AccountManager2.getInstance()
        // userId is sent only for a logged-in account with a non-empty id. Anonymous requests omit
        // the key entirely.
        val userId = if (accountManager.isLoggedIn) accountManager.userId else ""
        if (!TextUtils.isEmpty(userId)) {
            params["userId"] = userId
        }
        params["topicKey"] = topicKey
        params["docId"] = lastDocId
        params["count"] = 10.toString()
        params["topicLan"] = topicLan
        if (showVideoType){
            params["videoType"] = 1.toString()
        }

        params["rId"] = accountManager.userIcon
        // The player's current bandwidth estimate in kbps is sent as "bitRate" on every page
        // request.
        val bandwidthEstimate = PreloadPlayerManager.getBandwidthEstimateKbps()
        params["bitRate"] = bandwidthEstimate.toString()
        return params
    }

    override fun parseResponse(response: ApiResponse): List<BaseFlowItem> {
        // The first matching substring wins. For example, a key containing both "zzz_Music" and
        // "ffff_face" maps to "audio_page". The chosen string becomes the parser's channel id.
        val typeStr = when {
            topicKey.contains("zzz_Music") -> "audio_page"
            topicKey.contains("ffff_face") || topicKey.contains("ffff_filter") -> "effect_page"
            topicKey.contains("ffff_makeup") -> "makeup_page"
            topicKey.contains("ffff_teltalio") -> "teltalio2_page"
            topicKey.contains("nnnn_filter") -> "normal_filter_page"
            topicKey.contains("yyyy_vduet") -> "duet_page"
            else -> "tag_page"
        }
        val dataList =
            BaseFlowParser(typeStr, true).parseList(
                response.data,
                "topic_collection",
                topicKey
            )
        //去重
        val newList=mutableListOf<BaseFlowItem>()
        val ids = HashSet<String>()
        dataList.forEach {
            // Every parsed item must be a ZalsaViaItem, or this cast throws. Only the first item
            // per docId is kept, so docIds a, b, a yield a, b in that order.
            it as ZalsaViaItem
            val contains = ids.contains(it.docId)
            ids.add(it.docId)
            if (!contains) {
                newList.add(it)
            }
        }
        return newList.toMutableList()
    }

    /**
     * The cursor moves only when the page ends in a ZalsaViaItem. An empty or null page leaves it
     * unchanged, so the next call asks for the same page again.
     */
    override suspend fun fetch(forceNet: Boolean): CacheResult<List<BaseFlowItem>> {
        val cacheResult = super.fetch(forceNet)
        val newList = cacheResult.data as List<BaseFlowItem>?
        val lastItem = newList?.lastOrNull() as? ZalsaViaItem
        if (lastItem != null) {
            lastDocId = lastItem.docId
            lastPuriId = lastItem.puriId.toLong()
        }
        return cacheResult
    }
}
