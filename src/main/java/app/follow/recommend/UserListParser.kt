/*
 * Turns a JSON response with a "list" array into UserInfo objects for the recommended-user list.
 * Each object in the array is copied field by field, along with an optional nested friend label
 * and an optional videos array that is parsed into feed items. A null or empty source, a missing
 * list, or malformed top-level JSON yields an empty list.
 */
package app.follow.recommend

import android.util.Log
import app.config.crypto.ResultParser
import app.data.dao.SolviRexManager
import app.follow.UserInfo
import app.util.randomHexId
import app.util4.JsonUtils
import com.alnevia.data.beans.BaseFlowItem
import com.alnevia.data.beans.ZalsaViaItem
import app.friend.model.FriendLabel
import miui.common.log.LogRecorder
import org.json.JSONException
import org.json.JSONObject

class UserListParser : ResultParser<List<UserInfo>> {
    override fun parse(source: String?): List<UserInfo> {
        val result = ArrayList<UserInfo>()
        if (!source.isNullOrEmpty()) {
            try {
                JSONObject(source).optJSONArray("list")?.let {
                    for (i in 0 until it.length()) {
                        val item = it.optJSONObject(i)
                        // Entries that are not JSON objects are skipped, so the result can be
                        // shorter than the array. Missing fields fall back to an empty string or 0
                        // through optString and optInt.
                        if (item != null) {
                            val userInfo = UserInfo()
                            userInfo.userId = item.optString("userId")
                            userInfo.nickname = item.optString("nickName")

                            userInfo.icon = item.optString("icon")
                            userInfo.ppid = item.optString("ppId")
                            userInfo.gender = item.optInt("gender")
                            userInfo.intro = item.optString("intro")
                            userInfo.followStatus = item.optInt("followStatus")
                            userInfo.videoCount = item.optInt("videoCount")
                            userInfo.followCount = item.optInt("followCount")
                            userInfo.fansCount = item.optInt("fansCount")
                            userInfo.likeCount = item.optInt("likeCount")
                            userInfo.userRank = item.optInt("originTotalRank")
                            userInfo.badgeType = item.optInt("badgeType")
                            userInfo.topicWidgetUrl = item.optString("topicWidgetUrl")
                            userInfo.topicLink = item.optString("topicLink")
                            userInfo.identity = item.optInt("identity")
                            userInfo.recommendType = item.optInt("recommendType")
                            userInfo.friendType = item.optInt("friendType")
                            userInfo.followedStatus = item.optInt("followedStatus")
                            userInfo.mutualFriend = item.optString("mutualFriend")
                            userInfo.level = item.optInt("level")
                            userInfo.contactName = item.optString("contactName")
                            userInfo.relationId = item.optInt("relationId")
                            // The friend label arrives as a nested JSON string
                            item.optString("friendLabel").takeIf { it.isNotEmpty() }?.let {
                                userInfo.friendLabel = JsonUtils.fromJson(it, FriendLabel::class.java)
                            }
                            // All videos of one user share a single traceId from randomHexId.
                            // innerPos records each video's index in that user's array; for
                            // example, the third video gets innerPos 2.
                            item.optJSONArray("videos")?.let { array ->
                                val size = array.length()
                                val traceId = randomHexId()
                                userInfo.videoItems = ArrayList()
                                (0 until size).map {
                                    val flowItem = array.optJSONObject(it)
                                    // If parseItem returns null, that entry stays in videoItems as
                                    // null, and VideoGridAdapter.convert later skips it.
                                    SolviRexManager.parseItem(flowItem.toString())?.apply {
                                        layout = 16
                                        this.traceId = traceId
                                        innerPos = it
                                        bindChannel("follow_recommend", "following_recommend")
                                    }
                                }.mapTo(userInfo.videoItems as MutableList<BaseFlowItem?>) { it as ZalsaViaItem? }

                            }
                            result.add(userInfo)
                        }
                    }
                }

                if (result.isNotEmpty()) {
                    return result
                }
            } catch (exception: JSONException) {
                LogRecorder.logFormatted(Log.ERROR, "UserInfoParser", exception.message)
            }
        }
        return result
    }
}
