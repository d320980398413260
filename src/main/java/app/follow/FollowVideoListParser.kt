/*
 * Turns the followed-video list response into flow items for a follow channel. Each parsed item
 * gets a fixed layout, its index in the response array, one trace id shared by the whole page, and
 * the channel id with a type picked by channelType. An empty response, a missing "list" or a JSON
 * error returns whatever has been gathered so far, possibly an empty list.
 */
package app.follow

import android.text.TextUtils
import app.data.dao.SolviRexManager
import app.util.CoroutineUtils
import app.web.report.BaseRequest
import com.alnevia.data.beans.BaseFlowItem
import miui.common.log.LogRecorder
import org.json.JSONException
import org.json.JSONObject

class FollowVideoListParser(followChannelId: String) : BaseRequest() {

    private var channelId = followChannelId
    /**
     * Value 1 binds items as "ssss_friend_only"; any other value binds them as "following".
     */
    var channelType = 0

    companion object {
        private const val TAG = "BaseDataParser"
        private const val PAGE_SIZE = 36
        const val LOADER_NAME = "FollowVideoListLoader"
        const val URL = "/puri/v1/user/follow/video/list"
    }

    override fun parseResponse(response: String?): Any? {
        val dataList = ArrayList<BaseFlowItem>()
        if (TextUtils.isEmpty(response)) {
            return dataList
        }
        try {
            val json = JSONObject(response ?: "")
            // With no "list" array, an empty list is returned.
            val array = json.optJSONArray("list") ?: return dataList
            val extra = json.optString("extra")
            var traceId = SolviRexManager.optJsonString(extra, "traceId")
            if (TextUtils.isEmpty(traceId)) {
                // A generated id is used when the response's extra has none, and it is shared by
                // every item on the page.
                traceId = CoroutineUtils.generateTraceId()
            }
            val length = array.length()
            for (index in 0 until length) {
                val jsonItem = array.optJSONObject(index)
                val baseFlowItem = SolviRexManager.parseFlowItem(
                    jsonItem.toString()
                )
                if (baseFlowItem != null) {
                    baseFlowItem.layout = -98
                    // This is the array index, so skipped entries leave gaps; if entry 1 fails to
                    // parse, the kept items have innerPos 0 and 2.
                    baseFlowItem.innerPos = index
                    baseFlowItem.traceId = traceId
                    val type =
                        if (channelType == 1) "ssss_friend_only" else "following"
                    baseFlowItem.bindChannel(channelId, type)
                    dataList.add(baseFlowItem)
                }
            }
        } catch (e : JSONException){
            // Items parsed before the exception are still returned.
            LogRecorder.d(6, TAG, e.message)
        }
        return dataList
    }

    override fun getPageSize() = PAGE_SIZE

    override fun getLoaderName() = LOADER_NAME

    override fun getUrl() = URL
}
