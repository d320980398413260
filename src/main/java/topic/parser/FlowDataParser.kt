/*
 * Turns a JSON feed response into a list of BaseFlowItem by passing each "videos" entry to
 * SolviRexManager.parseItem and then stamping it with response-wide values (total, traceId, eid,
 * channel) and its array index. The constructor fixes channelId and popular; parseVideos reads
 * both directly and through resolveChannel to pick the channel label. Both parse overloads lead to
 * parseVideos, and the ResultParser one passes empty source and topicKey. For popular feeds each
 * item also gets an id taken from its tag keys by extractAppointId.
 */
package topic.parser

import android.text.TextUtils
import app.ad.tracking.AdConfigParser
import app.config.crypto.ResultParser
import app.data.dao.SolviRexManager
import app.util.randomHexId
import app.util.UrlUtils
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.data.beans.BaseFlowItem
import miui.common.log.LogRecorder
import org.json.JSONObject

class FlowDataParser(newChannelId: String, isPopular: Boolean) : ResultParser<List<BaseFlowItem>> {
    var channelId: String
    var popular: Boolean

    init {
        AppMethodBeat.i(40264)
        channelId = newChannelId
        popular = isPopular
        AppMethodBeat.o(40264)
    }

    override fun parse(json: String): List<BaseFlowItem> = parseVideos(json, "", "")

    fun parse(json: String?, source: String, topicKey: String): List<BaseFlowItem> = parseVideos(json, source, topicKey)

    fun parseVideos(json: String?, source: String, topicKey: String): List<BaseFlowItem> {
        AppMethodBeat.i(40285)
        val videoList = ArrayList<BaseFlowItem>()
        // Null or empty input returns an empty list without building a JSONObject.
        if (TextUtils.isEmpty(json)) {
            AppMethodBeat.o(40285)
            return videoList
        }
        try {
            val jsonObject = JSONObject(json)
            val total = jsonObject.optInt("total")
            val videos = jsonObject.optJSONArray("videos")
            // A response without a "videos" array yields an empty list even if "total" is present.
            if (videos == null) {
                AppMethodBeat.o(40285)
                return videoList
            }
            val extra = jsonObject.optString("extra")
            var traceId = SolviRexManager.optJsonString(extra, "traceId")
            // When extra has no traceId, one value from randomHexId is made here, and every item
            // of this response shares it.
            if (TextUtils.isEmpty(traceId)) {
                traceId = randomHexId()
            }
            val eid = SolviRexManager.optJsonString(extra, "eid")
            // eid is pushed to SolviRexManager once per response and also stamped on each item.
            SolviRexManager.saveProfileEid(eid)
            // The channel depends only on constructor state and topicKey, so it is resolved once
            // before the loop.
            val channel = resolveChannel(topicKey, channelId, popular)
            for (i in 0 until videos.length()) {
                // Items for which parseItem returns null are skipped, so innerPos keeps the raw
                // array index and can have gaps.
                SolviRexManager.parseItem(videos.optJSONObject(i).toString(), topicKey)?.apply {
                    // Setting -97 first matters: the zero check below then cannot replace it with
                    // 16.
                    if (TextUtils.equals(source, "topic_collection")) {
                        layout = -97
                    }
                    if (layout == 0) {
                        layout = 16
                    }
                    totalCount = total
                    bindChannel(this@FlowDataParser.channelId, channel)
                    this.traceId = traceId
                    innerPos = i
                    this.eid = eid
                    // Passes null when tagKeys is null; otherwise passes the extracted id, or ""
                    // when no tag matches.
                    if (this@FlowDataParser.popular) {
                        setTopicPopularTag(tagKeys?.let { extractAppointId(it) })
                    }
                    // Runs at most once per response, and only when the item at index 0 parsed; a
                    // non-String track_extJson gives null.
                    if (innerPos == 0) {
                        AdConfigParser.applyRemoteConfig(trackDataMap?.get("track_extJson") as? String)
                    }
                    videoList.add(this)
                }
            }
        } catch (e: Exception) {
            // Any exception is logged, and the items added so far are still returned.
            LogRecorder.d(6, "BaseDataParser", e.message)
        }
        AppMethodBeat.o(40285)
        return videoList
    }

    fun resolveChannel(topicKey: String, channelId: String, popular: Boolean): String {
        AppMethodBeat.i(40302)
        // Order decides ties: with topicKey "zzz_Music_x" and channelId "ssss_popular" the result
        // is "music", because topicKey prefixes are checked before channelId.
        val channel = when {
            topicKey.startsWith("zzz_Music_original") || topicKey.startsWith("zzz_Music") -> "music"
            topicKey.startsWith("ffff_face") || topicKey.startsWith("ffff_filter") -> "filter"
            channelId == "ssss_popular" || channelId == "ssss_local" -> channelId
            popular -> "topic_popular"
            else -> "topic_recent"
        }
        AppMethodBeat.o(40302)
        return channel
    }

    // Returns the last part of the first "cs_appoint_" tag that splits into exactly three parts.
    fun extractAppointId(tagKeys: List<String>): String {
        AppMethodBeat.i(40298)
        // A null or empty list gives "".
        if (UrlUtils.isNullOrEmpty(tagKeys)) {
            AppMethodBeat.o(40298)
            return ""
        }
        for (tag in tagKeys) {
            if (!TextUtils.isEmpty(tag) && tag.startsWith("cs_appoint_")) {
                // "cs_appoint_42" splits into three parts and returns "42"; "cs_appoint_4_2" gives
                // four parts and is skipped.
                val out = tag.split("_").toTypedArray()
                if (out.size == 3) {
                    val tagId = out[2]
                    AppMethodBeat.o(40298)
                    return tagId
                }
            }
        }
        AppMethodBeat.o(40298)
        return ""
    }

    companion object {
        init {
            AppMethodBeat.i(40309)
            AppMethodBeat.o(40309)
        }
    }
}
