/*
 * Fetches the detail record of one collage template by key and parses it into a list holding at
 * most one VideoGarviRoBean. requestDetail builds the query parameters and passes them, with the
 * callback, to the base request. parseResponse turns the response body into that list. A JSON
 * error is logged and yields an empty list, because the bean is added only as the last step of the
 * try block.
 */
package app.garviro.edit

import android.text.TextUtils
import app.status.LanguageSettings
import app.web.report.BaseRequest
import app.web.report.ListLoadCallbacks
import com.alnevia.video.upload.effects.garviro.list.VideoGarviRoBean
import miui.common.log.LogRecorder
import org.json.JSONException
import org.json.JSONObject

class CollageDetailRequest(private val templateKey: String) : BaseRequest() {
    override fun getUrl(): String {
        return "/puri/v1/resource/detail"
    }

    /**
     * Null or empty input returns an empty list, and so does a body without a detail object.
     * Missing fields fall back to the opt defaults: 0 for numbers and an empty string for strings.
     */
    override fun parseResponse(responseStr: String?): Any? {
        if (responseStr?.isNotEmpty() != true) {
            return emptyList<VideoGarviRoBean>()
        }
        val list = ArrayList<VideoGarviRoBean>()
        if (TextUtils.isEmpty(responseStr)) {
        } else {
            try {
                val jsonObject = JSONObject(responseStr)
                val detailObject = jsonObject.optJSONObject("detail")
                if (detailObject != null) {
                    val bean = VideoGarviRoBean()
                    bean.id = detailObject.optInt("id")
                    bean.name = detailObject.optString("name")
                    bean.key = detailObject.optString("key")
                    bean.nameInEn = detailObject.optString("nameInEn")
                    bean.icon = detailObject.optString("icon")
                    bean.templateSize = detailObject.optLong("templateSize")
                    bean.downloadUrl = detailObject.optString("downloadUrl")
                    bean.videoUrl = detailObject.optString("videoUrl")
                    bean.imgCount = detailObject.optInt("imgCount")
                    bean.textCount = detailObject.optInt("textCount")
                    bean.collageType = detailObject.optInt("collageType")
                    // statusList stays unset when the array is absent. Otherwise it gets one int
                    // per entry, and non-numeric entries become 0; for example, [1, "x", 3] gives
                    // [1, 0, 3].
                    val statusList = detailObject.optJSONArray("statusList")
                    if (statusList != null) {
                        val codes = ArrayList<Int>()
                        bean.statusList = codes
                        val count = statusList.length()
                        for (i in 0 until count)  {
                            codes.add(statusList.optInt(i))
                        }
                    }
                    list.add(bean)
                }
            } catch (e: JSONException) {
                LogRecorder.d(6, "MsgCenterListParser", e.message)
            }
        }
        return list
    }

    /**
     * Queries by templateKey in the current app language, with type fixed to collage. Parsed
     * results reach the callback through the base request.
     */
    fun requestDetail(callback: ListLoadCallbacks.ListCallback<VideoGarviRoBean>) {
        val map = HashMap<String, String>()
        val lang = LanguageSettings.getLanguage()
        map["contentL"] = lang
        map["key"] = templateKey
        map["type"] = "collage"
        request(map, callback)
    }
}
