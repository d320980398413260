/*
 * Turns a feed JSON page into a list of items. Every item carries metadata shared by the whole
 * page: total count, trace id, eid and a channel resolved once per call. The page-level values are
 * read first. Each element of "videos" is then parsed by SolviRexManager, tagged with layout,
 * position and channel, and optionally given a popular tag. Elements that fail to parse are
 * dropped. Any exception ends parsing and returns the items collected so far.
 */
package app.topic.parser

import android.text.TextUtils
import app.ad.slide.AdExpConfigParser
import app.crypto.JsonParser
import app.util.UrlUtils
import app.util.randomHexId
import app.solvirex.SolviRexManager
import com.alnevia.data.beans.BaseFlowItem
import miui.common.log.LogRecorder
import org.json.JSONArray
import org.json.JSONObject

internal class BaseFlowParser(
    private var newChannelId: String,
    private var popularTagEnabled: Boolean
) : JsonParser<List<BaseFlowItem>> {

    /**
     * This passes an empty source and topicKey, so the "topic_collection" layout override never
     * applies on this path.
     */
    override fun parse(jSON: String): List<BaseFlowItem> = parseList(jSON, "", "")

    fun parseList(data: String?, source: String, topicKey: String): MutableList<BaseFlowItem> {
        val dataList = mutableListOf<BaseFlowItem>()
        // Null or empty input yields an empty list without touching the JSON parser.
        if (TextUtils.isEmpty(data)) {
            return dataList
        }
        try {
            val dataObj = JSONObject(data)
            val total: Int = dataObj.optInt("total")
            // A page without a "videos" array returns an empty list, even if "total" is present.
            var jsonArray: JSONArray = dataObj.optJSONArray("videos") ?: return dataList
            val extra = dataObj.optString("extra")
            var traceId = SolviRexManager.getJsonString(extra, "traceId")
            // All items of one page share this trace id. A random one is generated when "extra"
            // carries none.
            if (TextUtils.isEmpty(traceId)) {
                traceId = randomHexId()
            }
            val eid = SolviRexManager.getJsonString(extra, "eid")
            SolviRexManager.saveProfileEid(eid)
            val channel = resolveChannel(topicKey, newChannelId, popularTagEnabled)
            for (i in 0 until jsonArray.length()) {
                val json = jsonArray.optJSONObject(i).toString()
                val result = SolviRexManager.parseItem(json, topicKey)
                if (result != null) {
                    if (TextUtils.equals(source, "topic_collection")) {
                        // Topic-collection items are forced to layout -97, so the default of 16
                        // below only fills a zero layout on other sources.
                        result.layout = -97
                    }
                    if (result.layout == 0) {
                        result.layout = 16
                    }
                    result.totalCount = total
                    result.bindChannel(newChannelId, channel)
                    result.traceId = traceId
                    // innerPos is the index in the JSON array, so an element that fails to parse
                    // leaves a gap in the positions.
                    result.innerPos = i
                    result.eid = eid
                    if (popularTagEnabled) {
                        var appointTag: String? = null
                        result.tagKeys?.apply {
                            appointTag = findAppointTag(this)
                        }
                        result.setTopicPopularTag(appointTag)
                    }

                    // Only the element at index 0 applies ad config. If that element fails to
                    // parse, no ad config is applied for the page.
                    if (result.innerPos==0){
                        val extJson= result.trackDataMap?.get("track_extJson") as? String
                        AdExpConfigParser.applyAdConfig(extJson)
                    }
                    dataList.add(result)
                }
            }
        } catch (e: Exception) {
            // Items added before the failure are still returned.
            LogRecorder.d(6, "BaseDataParser", e.message)
        }
        return dataList
    }

    private fun resolveChannel(
        topicKey: String,
        channelId: String,
        hasPopularTag: Boolean
    ): String {
        // The checks run in order. With topicKey "abc" and channelId "tag_page", the result is
        // "topic_popular" when hasPopularTag is true and "topic_recent" otherwise. The channel ids
        // "ssss_popular" and "ssss_local" pass through unchanged.
        return when {
            topicKey.contains("zzz_Music_original") ->
                "music"
            topicKey.contains("zzz_Music") ->
                "music"
            topicKey.contains("ffff_face") || topicKey.contains("ffff_filter") ->
                "filter"
            channelId != "ssss_popular" && channelId != "ssss_local" ->
                if (hasPopularTag) "topic_popular" else "topic_recent"
            else -> channelId
        }
    }

    /**
     * This returns the third part of the first tag that contains "cs_appoint_" and splits on "_"
     * into exactly three parts. "cs_appoint_42" gives "42", while "x_cs_appoint_42" has four parts
     * and is skipped. With no match it returns "".
     */
    private fun findAppointTag(tagKeys: MutableList<String>): String {
        if (UrlUtils.isNullOrEmpty(tagKeys)) {
            return ""
        }
        tagKeys.forEach {
            if (!TextUtils.isEmpty(it) && it.contains("cs_appoint_")) {
                val split = it.split("_")
                if (split.size == 3) {
                    return split[2]
                }
            }
        }
        return ""
    }

}
