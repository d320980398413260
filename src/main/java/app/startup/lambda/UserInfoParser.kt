/*
 * Turns a response string into a list of UserInfo objects taken from its list array, copying each
 * user's fields and parsing each of their videos into a feed item bound to the follow-recommend
 * channel. Missing keys fall back to the defaults of org.json's optString and optInt. When the
 * text cannot be parsed as a JSON object, the exception is logged and an empty list is returned.
 */
package app.startup.lambda

import app.content.JsonUtils2
import app.crypto.JsonParser
import app.friend.model.FriendLabel
import app.util.randomHexId
import app.solvirex.SolviRexManager.parseItem
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.data.beans.BaseFlowItem
import com.alnevia.data.beans.ZalsaViaItem
import app.follow.UserInfo
import miui.common.log.LogRecorder
import org.json.JSONException
import org.json.JSONObject

class UserInfoParser : JsonParser<List<UserInfo>> {

    override fun parse(str: String?): List<UserInfo> {
        AppMethodBeat.i(43029)
        val userList = ArrayList<UserInfo>()
        // Null or empty input returns an empty list without calling the JSON parser.
        if (str.isNullOrEmpty()) {
            AppMethodBeat.o(43029)
            return userList
        }
        try {
            // A missing list array gives length 0, so the result is empty rather than an error.
            val data = JSONObject(str).optJSONArray("list")
            val length = data?.length() ?: 0
            for (i in 0 until length) {
                val obj = data?.optJSONObject(i)
                // Entries that are not objects are skipped, so the result can be shorter than the
                // array.
                if (null != obj) {
                    val userInfo = UserInfo()
                    userInfo.userId = obj.optString("userId")
                    // Some JSON keys differ from the field names: nickName, ppId and
                    // originTotalRank fill nickname, ppid and userRank.
                    userInfo.nickname = obj.optString("nickName")
                    userInfo.icon = obj.optString("icon")
                    userInfo.ppid = obj.optString("ppId")
                    userInfo.gender = obj.optInt("gender")
                    userInfo.intro = obj.optString("intro")
                    userInfo.followStatus = obj.optInt("followStatus")
                    userInfo.videoCount = obj.optInt("videoCount")
                    userInfo.followCount = obj.optInt("followCount")
                    userInfo.fansCount = obj.optInt("fansCount")
                    userInfo.likeCount = obj.optInt("likeCount")
                    userInfo.userRank = obj.optInt("originTotalRank")
                    userInfo.badgeType = obj.optInt("badgeType")
                    userInfo.topicWidgetUrl = obj.optString("topicWidgetUrl")
                    userInfo.topicLink = obj.optString("topicLink")
                    userInfo.identity = obj.optInt("identity")
                    userInfo.recommendType = obj.optInt("recommendType")
                    userInfo.friendType = obj.optInt("friendType")
                    userInfo.followedStatus = obj.optInt("followedStatus")
                    userInfo.mutualFriend = obj.optString("mutualFriend")
                    userInfo.level = obj.optInt("level")
                    userInfo.contactName = obj.optString("contactName")
                    userInfo.relationId = obj.optInt("relationId")
                    // optString gives an empty string for an absent key and the JSON text for a
                    // nested object, which Gson then maps to FriendLabel.
                    val friendLabel = obj.optString("friendLabel")
                    if (!friendLabel.isNullOrEmpty()) {
                        val labelJson = friendLabel.toString()
                        AppMethodBeat.i(49595)
                        val label = JsonUtils2.gson.fromJson(labelJson, FriendLabel::class.java)
                        AppMethodBeat.o(49595)
                        userInfo.friendLabel = label
                    }
                    val optJSONArray = obj.optJSONArray("videos")
                    if (optJSONArray != null) {
                        val videoLength = optJSONArray.length()
                        // One trace id is shared by all videos of this user, while innerPos
                        // records each video's index in the array.
                        val traceId = randomHexId()
                        AppMethodBeat.i(43025)
                        userInfo.videoItems = ArrayList<BaseFlowItem>()
                        AppMethodBeat.o(43025)
                        val parsedItems = (0 until videoLength).map { index ->
                            val itemJson = optJSONArray.optJSONObject(index)
                            AppMethodBeat.i(43039)
                            // parseItem can return null; null items are still added below, keeping
                            // list indexes aligned with the JSON array, and VideoItemClickListener
                            // checks entries for null.
                            val item = parseItem(itemJson.toString())
                            if (item != null) {
                                // The layout value, trace fields and channel binding are set only
                                // on items that parsed.
                                item.layout = 16
                                item.traceId = traceId
                                item.innerPos = index
                                item.bindChannel("follow_recommend", "following_recommend")
                            }
                            AppMethodBeat.o(43039)
                            item
                        }
                        // The list is filled through a cast to a mutable list of ZalsaViaItem, so
                        // every parsed item must be of that type or null.
                        val videoItems = userInfo.videoItems as MutableList<ZalsaViaItem?>
                        for (item in parsedItems) {
                            videoItems.add(item as ZalsaViaItem?)
                        }
                    }

                    userList.add(userInfo)
                }
            }
        } catch (e: JSONException) {
            // Only JSONException is caught; the error message is logged and the list collected so
            // far is returned.
            LogRecorder.d(6, "UserInfoParser", e.message)
        }

        AppMethodBeat.o(43029)
        return userList
    }
}
