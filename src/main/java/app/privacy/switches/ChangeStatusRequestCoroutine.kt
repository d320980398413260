/*
 * Asks the server, on the IO dispatcher, to add or remove the no-duet tag on one video and reduces
 * the reply to a Boolean. The tag goes into the JSON body. The request parameters carry the basic
 * params plus the user ID, the docId and fixed operation and type values. Any exception is logged
 * and yields false.
 */
package app.privacy.switches

import android.text.TextUtils
import app.account.AccountManager2
import app.coroutine.CoroutineProvider as AppDispatchers
import app.model.ApiResponse as HttpResponse
import app.util3.AppUtils as ParamsHelper
import app.network.request.RemoteRequest
import kotlinx.coroutines.withContext
import miui.common.log.LogRecorder
import org.json.JSONArray
import org.json.JSONObject

// 请求服务端为视频添加或移除禁止 duet 的标签，成功时返回 true
internal suspend fun DuetStatusTracker.changeStatusRequestCoroutine(
    isAllow: Boolean,
    docId: String,
): Boolean = withContext(AppDispatchers.io()) {
    try {
        val jsonObject = JSONObject()
        val addTags = JSONArray()
        val removeTags = JSONArray()
        // Allowing duets removes the tag and disallowing adds it, so exactly one of the two arrays
        // is non-empty.
        if (isAllow) {
            removeTags.put("ssss_noduet")
        } else {
            addTags.put("ssss_noduet")
        }
        jsonObject.put("addTags", addTags)
        jsonObject.put("delTags", removeTags)
        val params: Map<String, String> = ParamsHelper.getBasicParams()
        val userId = AccountManager2.getInstance().getUserId()
        val paramMap = params as HashMap<String, String>
        paramMap["userId"] = userId
        paramMap["docId"] = docId
        paramMap["operation"] = "2"
        paramMap["type"] = "0"
        val remoteRequest = RemoteRequest(2)
        remoteRequest.setParams(params)
        remoteRequest.url = "/puri/v1/video/tag/manger"
        remoteRequest.processEnabled = false
        remoteRequest.decodeEnabled = true
        remoteRequest.setJsonParams(jsonObject)

        var any = remoteRequest.subscribeSuspend()

        val responseString = any as HttpResponse

        val json = responseString.body

        // Success means the body's msg field equals "success". A missing field gives an empty
        // string through optString and so yields false. A body that is not JSON throws and lands
        // in the catch.
        val it = JSONObject(json).optString("msg")
        TextUtils.equals("success", it)
    } catch (e: Exception) {
        LogRecorder.d(6, "PersonalityHelper", e.message)
        false
    }
}
