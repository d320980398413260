/*
 * Turns a network response into a list of recommended users by reading the "users" array of the
 * JSON body.
 */
package app.topic.discover.data.load

import com.alnevia.topic.model.data.TopicRecommendUserInfo
import app.model.ApiResponse as HttpResponse
import app.fetch.NetworkOnlyResource
import app.util4.JsonUtils
import miui.common.log.LogRecorder
import org.json.JSONException
import org.json.JSONObject

class RecommendUserParser(requestUrl: String) : NetworkOnlyResource<List<TopicRecommendUserInfo>>(requestUrl) {
    override fun processResult(arg: HttpResponse): List<TopicRecommendUserInfo> {
        val httpResponse = arg as HttpResponse
        var content = httpResponse.data

        val list = ArrayList<TopicRecommendUserInfo>()
        // A null or empty body yields an empty list instead of an error.
        if (content.isNullOrEmpty()) {
            return list
        }

        try {
            val jsonObject = JSONObject(content)
            // If "users" is missing, optJSONArray returns null and String.valueOf turns it into
            // the text "null" before it reaches jsonToList.
            list.addAll(JsonUtils.jsonToList(java.lang.String.valueOf(jsonObject.optJSONArray("users")), TopicRecommendUserInfo::class.java))
        } catch (e: JSONException) {
            LogRecorder.d(6, "TopicRecommendUserParser", e.message)
        }

        return list
    }
}
