/*
 * Turns an HTTP response into one of two callbacks: success runs only when the response succeeded
 * and its JSON body has a true "result"; every other outcome calls failed.
 */
package account.bind

import com.tencent.matrix.trace.core.AppMethodBeat
import network.http.response.HttpResponse
import org.json.JSONObject

class ResultCheckCallback(
        private val success: () -> Unit,
        private val failed: () -> Unit
) : (HttpResponse) -> Unit {
    override fun invoke(response: HttpResponse) {
        AppMethodBeat.i(51414)
        AppMethodBeat.i(51410)
        if (response.isSuccess) {
            // Text that is not a JSON object makes this constructor throw JSONException, so
            // neither callback runs.
            val body = JSONObject(response.body)
            // optBoolean gives false when "result" is missing or cannot be read as a boolean,
            // which leads to failed.
            if (body.optBoolean("result")) {
                success.invoke()
            } else {
                failed.invoke()
            }
        } else {
            failed.invoke()
        }
        AppMethodBeat.o(51410)
        AppMethodBeat.o(51414)
    }
}
