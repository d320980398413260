/*
 * Parses a follow or fans list response body into FansInfo rows for the presenter's paging. Each
 * element of the top-level "list" array becomes one FansInfo, read with opt getters, so missing
 * keys fall back to org.json defaults: 0 for numbers and an empty string for text.
 */
package follow.callback

import android.text.TextUtils
import app.fans.FansInfo
import app.web.report.BaseRequest
import com.tencent.matrix.trace.core.AppMethodBeat
import miui.common.log.LogRecorder
import org.json.JSONException
import org.json.JSONObject

class FollowListRequest(override val url: String, override val pageType: Int) : BaseRequest<FansInfo>() {

    /**
     * A null or empty response returns an empty list without parsing.
     */
    override fun parseResponse(response: String?): List<FansInfo> {
        AppMethodBeat.i(50797)
        var models: MutableList<FansInfo> = mutableListOf()
        // A second traced section nests inside the first, and each return closes the inner section
        // before the outer one.
        AppMethodBeat.i(50835)
        if (TextUtils.isEmpty(response)) {
            AppMethodBeat.o(50835)
            AppMethodBeat.o(50797)
            return models
        }
        // On a JSONException the rows parsed before the bad element are kept; a missing "list"
        // array yields an empty list.
        try {
            JSONObject(response).getJSONArray("list").let { jsonArray ->
                for (i in 0 until jsonArray.length()) {
                    val item = jsonArray.getJSONObject(i)
                    FansInfo().apply {
                        // The presenter sends relationId as the lastId cursor for the next page.
                        relationId = item.optInt("relationId")
                        userId = item.optString("userId")
                        type = item.optInt("type")
                        nickName = item.optString("nickName")
                        icon = item.optString("icon")
                        ppid = item.optString("ppid")
                        gender = item.optInt("gender")
                        intro = item.optString("intro")
                        followStatus = item.optInt("followStatus")
                        videoCount = item.optLong("videoCount")
                        followCount = item.optLong("followCount")
                        fansCount = item.optLong("fansCount")
                        likeCount = item.optLong("likeCount")
                        // Read from the originTotalRank key, not from a key named userRank.
                        userRank = item.optInt("originTotalRank")
                        badgeType = item.optInt("badgeType")
                        topicWidgetUrl = item.optString("topicWidgetUrl")
                        topicLink = item.optString("topicLink")
                        identity = item.optInt("identity")
                        level = item.optInt("level")
                    }.let { models.add(it) }
                }
            }
        } catch (e: JSONException) {
            LogRecorder.d(6, "MsgCenterListParser", e.message)
        }
        AppMethodBeat.o(50835)
        AppMethodBeat.o(50797)
        return models
    }

}
