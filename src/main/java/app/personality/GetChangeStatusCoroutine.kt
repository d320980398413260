/*
 * Sends one tag-update request for a document. The no-duet tag goes into addTags when duets are
 * forbidden and into delTags when they are allowed. The basic params are extended with the user
 * id, the doc id and fixed operation and type values, and the tag JSON is attached as the body.
 * The call succeeds only when the response data parses as JSON whose "msg" is "success"; any
 * exception while building, sending or parsing is logged and returns false.
 */
package app.personality

import android.text.TextUtils
import app.account.AccountManager2
import app.network.request.RemoteRequest
import app.model.ApiResponse
import app.util3.AppUtils as RequestUtils
import com.tencent.matrix.trace.core.AppMethodBeat
import miui.common.log.LogRecorder
import org.json.JSONArray
import org.json.JSONObject

internal class GetChangeStatusCoroutine(
    private val isAllow: Boolean,
    private val docId: String
) {
    suspend operator fun invoke(): Boolean {
        AppMethodBeat.i(32352)
        try {
            val json = JSONObject()
            val tagjsonArr = JSONArray()
            val tagjsonArr2 = JSONArray()
            // Allowing duets removes the no-duet tag, forbidding them adds it
            if (isAllow) {
                tagjsonArr2.put("ssss_noduet")
            } else {
                tagjsonArr.put("ssss_noduet")
            }
            // Both keys are always sent; exactly one of the two arrays holds the tag, and the
            // other stays empty.
            json.put("addTags", tagjsonArr)
            json.put("delTags", tagjsonArr2)
            val params = RequestUtils.getBasicParams()
            params["userId"] = AccountManager2.getInstance().userId
            params["docId"] = docId
            params["operation"] = "2"
            params["type"] = "0"
            val apiResponse: ApiResponse = RemoteRequest(2).setParams(params).apply {
                    url = "/puri/v1/video/tag/manger"
                    processEnabled = false
                    decodeEnabled = true
                    setJsonParams(json)
                }.subscribeSuspend()
            // A missing msg or any other text gives false. The apply records the trace exit before
            // the value is returned.
            return (TextUtils.equals(
                "success",
                JSONObject(apiResponse.data).optString("msg")
            )).apply { AppMethodBeat.o(32352) }
        } catch (e: Exception) {
            // This also covers response data that is null or not valid JSON, because the
            // JSONObject constructor throws inside the try.
            LogRecorder.d(6, "PersonalityHelper", e.message)
            AppMethodBeat.o(32352)
            return false
        }
    }
}
