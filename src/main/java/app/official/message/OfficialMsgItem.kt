/*
 * Holds one message for a list and fills itself in place from JSON, deriving its view type from
 * the message type and its read state from RedDotHelper's clicked ids. getItemType returns that
 * view type, which stays 0 until fromJson runs.
 */
package app.official.message

import app.melrafen.support.AdInfo2
import app.loadmore.entity.ItemTypeProvider
import app.msgcenter.RedDotHelper
import org.json.JSONObject

data class OfficialMsgItem(
    var id: Int = 0,
    var title: String = "",
    var content: String = "",
    var icon: String = "",
    var type: Int = 0,
    var url: String = "",
    var img: String = "",
    var btnText: String = "",
    var pushTime: Long = 0L,
    var isReport: Boolean = false,
    var readStatus: Int = 0,
    var viewType: Int = 0,
    var userRank: Int = 0,
    var topicWidgetUrl: String = "",
    var topicLink: String = "",
    var language: String = "",
    var picture: String = "",
    var state: Boolean = true,
    var category: Int = 0,
    var boxUnReadCount: Int = 0,
    var moreText: String = "",
    var adInfo: AdInfo2? = null,
    var subContent: String? = null,
    var subState: Boolean = true

) : ItemTypeProvider {

    /**
     * Overwrites this instance and returns it; absent keys give 0 or empty strings, and isReport,
     * state, adInfo and subState are left untouched.
     */
    fun fromJson(obj: JSONObject): OfficialMsgItem {
        id = obj.optInt("id")
        title = obj.optString("title")
        content = obj.optString("content")
        icon = obj.optString("icon")
        type = obj.optInt("type")
        url = obj.optString("url")
        img = obj.optString("img")
        btnText = obj.optString("btnText")
        pushTime = obj.optLong("pushTime")
        userRank = obj.optInt("originTotalRank")
        topicWidgetUrl = obj.optString("topicWidgetUrl")
        topicLink = obj.optString("topicLink")
        language = obj.optString("language")
        // Map the message type to the list view type
        viewType = when (type) {
            // For example type 12 gives 2 and type 13 gives 3; any other type, including a missing
            // one read as 0, gives 1.
            2, 12 -> 2
            3, 13 -> 3
            14 -> 14
            else -> 1
        }
        // Must follow the id assignment, since the id is matched as a string.
        readStatus = if (RedDotHelper.INSTANCE.getClickedIds().contains("${this.id}")) 1 else 0
        picture = obj.optString("picture")
        category = obj.optInt("category")
        boxUnReadCount = obj.optInt("unReadCount")
        moreText = obj.optString("more")
        subContent = obj.optString("subContent")
        return this
    }

    override fun getItemType(): Int = viewType
}
