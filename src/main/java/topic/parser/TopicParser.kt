/*
 * Fills a Topic from one JSON object. The instance parse creates a new Topic and hands it to the
 * companion parse, which writes into the given Topic in place, so a caller can refill one it
 * already holds. Empty data leaves the Topic untouched, and malformed JSON is logged while the
 * Topic keeps its earlier values. Only JSONException is caught.
 */
package topic.parser

import android.text.TextUtils
import app.config.crypto.ResultParser
import app.follow.UserInfo
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.topic.model.data.Topic
import miui.common.log.LogRecorder
import org.json.JSONException
import org.json.JSONObject

class TopicParser : ResultParser<Topic> {
    /** A new Topic filled from data (empty data gives a default Topic). */
    override fun parse(data: String): Topic = Topic().also { parse(it, data) }

    companion object {
        fun parse(topic: Topic, data: String) {
            AppMethodBeat.i(40277)
            if (TextUtils.isEmpty(data)) {
                AppMethodBeat.o(40277)
                return
            }
            try {
                val jsonObject = JSONObject(data)
                topic.key = jsonObject.optString("key")
                topic.name = jsonObject.optString("name")
                topic.description = jsonObject.optString("desc")
                topic.likes = jsonObject.optInt("likes")
                topic.iconUrl = jsonObject.optString("icon")
                topic.shareUrl = jsonObject.optString("shareUrl")
                topic.deepLink = jsonObject.optString("deepLink")
                topic.originalMusicDownloadUrl = jsonObject.optString("originalUrl")
                topic.effectKeys = jsonObject.optString("effects")
                // pinned is false when the flag is absent.
                topic.pinned = jsonObject.optBoolean("valnoLioFlag", false)
                val demos = jsonObject.optJSONArray("demos")
                if (demos != null) {
                    (0 until demos.length()).map { demos.optString(it) }.toCollection(topic.demos)
                }
                val user = jsonObject.optJSONObject("user")
                if (user != null) {
                    val info = UserInfo()
                    val userId = user.optString("userId")
                    info.setUserId(userId)
                    // The check reads info.userId after setUserId, so it goes by what setUserId
                    // stored; without a non-empty id, topic.extra keeps its earlier value.
                    if (!TextUtils.isEmpty(info.userId)) {
                        info.nickname = user.optString("nickName")
                        info.ppid = user.optString("ppId")
                        info.icon = user.optString("icon")
                        info.followStatus = user.optInt("followStatus")
                        topic.extra = info
                    }
                }
                // Absent numeric keys give 0 for rank, type, timestamp and lastUpdated.
                topic.rank = jsonObject.optInt("demoTotalViews")
                topic.type = jsonObject.optInt("type")
                topic.timestamp = jsonObject.optLong("views")
                // status is 1 when "collectionFlag" is absent.
                topic.status = jsonObject.optInt("collectionFlag", 1)
                topic.lastUpdated = jsonObject.optLong("videoNum")
            } catch (e: JSONException) {
                LogRecorder.e(6, "TopicParser", "parse", e)
            }
            AppMethodBeat.o(40277)
        }
    }
}
