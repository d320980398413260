/*
 * Sends the ids to a remote online-status endpoint and turns the JSON reply into a list of ints.
 * Failed requests and empty bodies give null.
 */
package valnolio.viewmodel

import app.network.request.CachedRemoteRequest
import com.tencent.matrix.trace.core.AppMethodBeat
import miui.common.log.LogRecorder
import org.json.JSONArray
import org.json.JSONObject

internal class CheckOnlineStatusContinuation(
    private val ids: String,
    private val viewModel: ValnoLioViewModel
) {
    suspend fun invokeSuspend(): MutableList<Int>? {
        // Each return path calls AppMethodBeat.o with the same id as this entry call.
        AppMethodBeat.i(46769)
        val request = CachedRemoteRequest(0, 1)
        request.setParams(mapOf(Pair("ids", ids)))
        request.url = "/puri/v1/follow/shot/onlinestatus"
        val response = request.execute()
        // A failed response skips parsing and only logs its error code.
        return if (response.isSuccess) {
            val data = response.data
            LogRecorder.d(3, "ValnoLioViewModel", "data = $data")
            // Collects the ids from the "data" array; no data yields null
            var list: MutableList<Int>? = null
            if (!data.isNullOrEmpty()) {
                list = ArrayList()
                // A missing "data" key gives a null array, so length is 0 and the result is an
                // empty list rather than null.
                val array: JSONArray? = JSONObject(data).optJSONArray("data")
                val length = array?.length() ?: 0
                for (index in 0 until length) {
                    // optInt turns elements that are not numbers into 0, so the list has one entry
                    // for each array element.
                    list.add(array?.optInt(index) ?: 0)
                }
            }
            AppMethodBeat.o(46769)
            list
        } else {
            LogRecorder.d(6, "ValnoLioViewModel", "response code: ${response.errorCode}")
            AppMethodBeat.o(46769)
            null
        }
    }
}
