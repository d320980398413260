/*
 * Builds a TopicDiscovery from one JSON object. It copies scalar fields, turns each "videos" entry
 * into a BaseFlowItem tagged with the discover channel and the topic key, and appends the "demos"
 * strings. Empty input returns a fresh default TopicDiscovery. Invalid JSON is logged, and the
 * default object is returned. Only JSONException is caught, so other exceptions reach the caller.
 */
package topic.parser

import android.text.TextUtils
import app.config.crypto.ResultParser
import app.data.dao.SolviRexManager
import app.util.randomHexId
import app.util.StringUtils
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.data.beans.BaseFlowItem
import com.alnevia.topic.model.data.TopicDiscovery
import miui.common.log.LogRecorder
import org.json.JSONException
import org.json.JSONObject

class TopicDiscoveryParser : ResultParser<TopicDiscovery> {
    override fun parse(data: String): TopicDiscovery {
        AppMethodBeat.i(40252)
        val discovery = TopicDiscovery()
        if (TextUtils.isEmpty(data)) {
            AppMethodBeat.o(40252)
            return discovery
        }
        try {
            val jsonObject = JSONObject(data)
            discovery.key = jsonObject.optString("key")
            discovery.name = jsonObject.optString("name")
            discovery.description = jsonObject.optString("desc")
            discovery.likes = jsonObject.optInt("likes")
            discovery.iconUrl = jsonObject.optString("icon")
            discovery.shareUrl = jsonObject.optString("shareUrl")
            discovery.originalMusicDownloadUrl = jsonObject.optString("originalUrl")
            discovery.position = jsonObject.optInt("position")
            // The JSON "videoCount" is read as a long, and 0 when absent.
            discovery.videoCount3 = jsonObject.optLong("videoCount")
            discovery.effectKeys = jsonObject.optString("effects")
            discovery.language = StringUtils.defaultToEmpty(jsonObject.optString("language"))
            val videos = jsonObject.optJSONArray("videos")
            if (videos != null) {
                val videoCount = videos.length()
                val videoArray = ArrayList<BaseFlowItem>()
                // videoItems is replaced only when "videos" exists; otherwise it keeps whatever
                // TopicDiscovery sets by default.
                discovery.videoItems = videoArray
                // One traceId is made per response and shared by all of its items.
                val traceId = randomHexId()
                // Items that fail to parse are kept as null entries.
                (discovery.videoItems as MutableCollection<BaseFlowItem?>).addAll(
                    (0 until videoCount).map { index ->
                        val item = videos.optJSONObject(index)
                        // Reads the key assigned from "key" above, so that assignment must stay
                        // ahead of this block.
                        val topicKey = discovery.key
                        AppMethodBeat.i(40255)
                        // parseItem is called without a topic key here, and the key is set
                        // afterwards; layout is forced to 16 whatever the item had.
                        val flowItem = SolviRexManager.parseItem(item.toString())?.apply {
                            bindChannel("discover", "discover")
                            layout = 16
                            this.traceId = traceId
                            setTopicKey(topicKey)
                            // Null entries are kept in the list, so innerPos always equals the
                            // item's index in videoItems.
                            innerPos = index
                        }
                        AppMethodBeat.o(40255)
                        flowItem
                    }
                )
            }
            discovery.type = jsonObject.optInt("type")
            discovery.introduction = jsonObject.optString("introduction")
            val demos = jsonObject.optJSONArray("demos")
            if (demos != null) {
                (0 until demos.length()).map { demos.optString(it) }.toCollection(discovery.demos)
            }
        } catch (e: JSONException) {
            LogRecorder.e(6, "TopicDiscoverParser", "parse", e)
        }
        AppMethodBeat.o(40252)
        return discovery
    }
}
