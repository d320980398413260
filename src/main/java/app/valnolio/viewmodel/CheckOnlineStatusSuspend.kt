/*
 * Sends the comma-free or joined ids string to the online-status endpoint and parses the integer
 * array found under "data" in the reply body.
 */
package app.valnolio.viewmodel

import app.metrics.cache.DefaultRequest
import com.tencent.matrix.trace.core.AppMethodBeat
import miui.common.log.LogRecorder
import org.json.JSONArray
import org.json.JSONObject

suspend fun ValnoLioViewModel.checkOnlineStatusSuspend(ids: String): ArrayList<Int>? {
    AppMethodBeat.i(37830)
    // Null comes back on a failed request or an empty body. An empty list comes back when the body
    // has no "data" array.
    var arrayList: ArrayList<Int>? = null
    val request = DefaultRequest(0, 1)
    request.setParams(mapOf("ids" to ids))
    request.url = "/puri/v1/follow/shot/onlinestatus"
    val metricsResponse = request.subscribeSuspend()
    if (metricsResponse.isSuccess) {
        val data: String? = metricsResponse.data
        LogRecorder.d(
            3,
            "ValnoLioViewModel",
            "data = $data")
        AppMethodBeat.i(37866)
        AppMethodBeat.i(37821)
        if (data == null || data.length == 0) {
            AppMethodBeat.o(37821)
        } else {
            val parsed = ArrayList<Int>()
            arrayList = parsed
            // A body that is not a JSON object makes JSONObject throw, and the exception reaches
            // the caller.
            val array: JSONArray? = JSONObject(data).optJSONArray("data")
            val length: Int = if (array == null) 0 else array.length()
            for (i in 0 until length) {
                // optInt turns a non-numeric entry into 0, so [3,"x"] yields [3, 0].
                parsed.add(array?.optInt(i) ?: 0)
            }
            AppMethodBeat.o(37821)
        }
        AppMethodBeat.o(37866)
    } else {
        LogRecorder.d(
            6,
            "ValnoLioViewModel",
            "response code: ${metricsResponse.code}"
        )
    }

    AppMethodBeat.o(37830)
    return arrayList
}
