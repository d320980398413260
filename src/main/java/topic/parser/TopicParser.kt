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
    companion object {
        /**
         * Fills an existing Topic in place; empty data leaves it untouched.
         */
        fun parse(topic: Topic, data: String) {
            AppMethodBeat.i(40277)
            if (TextUtils.isEmpty(data)) {
                AppMethodBeat.o(40277)
                return
            }
            try {
                val jsonObject = JSONObject(data)
                topic.key = jsonObject.optString("key")
                topic.topicName = jsonObject.optString("name")
                topic.description = jsonObject.optString("desc")
                topic.likes = jsonObject.optInt("likes")
                topic.resourceUrl = jsonObject.optString("icon")
                topic.shareUrl = jsonObject.optString("shareUrl")
                topic.deepLink = jsonObject.optString("deepLink")
                topic.originalUrl = jsonObject.optString("originalUrl")
                topic.effects = jsonObject.optString("effects")
                // An absent flag reads as false.
                topic.isFollowShopVar = jsonObject.optBoolean("valnoLioFlag", false)
                val demos = jsonObject.optJSONArray("demos")
                // Demo strings are appended to the existing demoList, not replacing it.
                if (demos != null) {
                    (0 until demos.length()).map { demos.optString(it) }.toCollection(topic.demoList)
                }
                val user = jsonObject.optJSONObject("user")
                if (user != null) {
                    val info = UserInfo()
                    val userId = user.optString("userId")
                    info.assignUserId(userId)
                    // authorInfo is set only when assignUserId leaves a non-empty userId;
                    // otherwise any earlier authorInfo is kept.
                    if (!TextUtils.isEmpty(info.userId)) {
                        info.nickName = user.optString("nickName")
                        info.ppId = user.optString("ppId")
                        info.icon = user.optString("icon")
                        info.followStatus = user.optInt("followStatus")
                        topic.authorInfo = info
                    }
                }
                topic.resourceNum = jsonObject.optInt("demoTotalViews")
                topic.type = jsonObject.optInt("type")
                topic.views = jsonObject.optLong("views")
                // collectionFlag defaults to 1, not 0, when the key is absent.
                topic.collectionFlag = jsonObject.optInt("collectionFlag", 1)
                topic.videoNum = jsonObject.optLong("videoNum")
            } catch (e: JSONException) {
                // Parsing stops at the first JSONException; fields already assigned keep their new
                // values.
                LogRecorder.e(6, "TopicParser", "parse", e)
            }
            AppMethodBeat.o(40277)
        }
    }
}
