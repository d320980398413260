/*
 * Fills a TopicDiscovery from one topic's JSON: scalar fields first, then its video list and demo
 * strings. The videos are parsed by SolviRexManager and tagged with the discover channel, layout
 * 16, a shared trace id, the topic key and their array index. Empty input returns a default
 * object. A JSONException is logged and leaves whatever was filled before it.
 */
package app.topic.parser

import android.text.TextUtils
import app.crypto.JsonParser
import app.util.formatLanguage
import app.util.randomHexId
import app.solvirex.SolviRexManager
import com.alnevia.data.beans.ZalsaViaItem
import com.alnevia.topic.model.data.TopicDiscovery
import miui.common.log.LogRecorder
import org.json.JSONException
import org.json.JSONObject

class TopicDiscoverParser : JsonParser<TopicDiscovery> {
    override fun parse(data: String): TopicDiscovery {
        val topicDiscovery = TopicDiscovery()
        if (TextUtils.isEmpty(data)) {
            return topicDiscovery
        }
        try {
            val obj = JSONObject(data)
            topicDiscovery.key = obj.optString("key")
            topicDiscovery.name = obj.optString("name")
            topicDiscovery.description = obj.optString("desc")
            topicDiscovery.likes = obj.optInt("likes")
            topicDiscovery.iconUrl = obj.optString("icon")
            topicDiscovery.shareUrl = obj.optString("shareUrl")
            topicDiscovery.originalMusicDownloadUrl = obj.optString("originalUrl")
            topicDiscovery.position = obj.optInt("position")
            topicDiscovery.videoCount = obj.optLong("videoCount")
            topicDiscovery.effectKeys = obj.optString("effects")
            // webUrl is built from the "language" field through formatLanguage, not read from a
            // URL field.
            topicDiscovery.webUrl = formatLanguage(obj.optString("language"))
            obj.optJSONArray("videos")?.let {
                topicDiscovery.videoItems = ArrayList()
                // all items of one response share the same trace id
                val traceId = randomHexId()
                // Elements that fail to parse stay in the list as nulls, so videoItems keeps one
                // entry per JSON element.
                val items = List(it.length()) { index ->
                    val item = SolviRexManager.parseZalsaViaItem(
                        it.optJSONObject(index).toString()
                    )?.apply {
                        bindChannel("discover", "discover")
                        layout = 16
                        this.traceId = traceId
                        // This relies on key having been set above, before the videos were parsed.
                        topicKey = topicDiscovery.key
                        innerPos=index
                    }
                    item
                }
                (topicDiscovery.videoItems as MutableList<ZalsaViaItem?>).addAll(items)
            }

            topicDiscovery.type = obj.optInt("type")
            topicDiscovery.introduction = obj.optString("introduction")
            obj.optJSONArray("demos")?.let { demos ->
                (0 until demos.length()).map { demos.optString(it) }.toCollection(topicDiscovery.demos)
            }

        } catch (e: JSONException) {
            // Only JSONException is caught here. Fields parsed before the error keep their values.
            LogRecorder.e(6, "TopicDiscoverParser", "parse", e)
        }
        return topicDiscovery
    }

}
