/*
 * Parses the response body as JSON and passes its "status" integer to the wrapped callback. A
 * missing or non-numeric status becomes 0, and a non-JSON body throws before the callback runs.
 */
package app.account

import app.network.HttpResponse
import com.tencent.matrix.trace.core.AppMethodBeat
import org.json.JSONObject

class StatusSuccessCallback(private val success: (Int) -> Unit) : (HttpResponse) -> Unit {

    override fun invoke(response: HttpResponse) {
        AppMethodBeat.i(50878)
        AppMethodBeat.i(50873)
        val status = JSONObject(response.body).optInt("status")
        success.invoke(status)
        AppMethodBeat.o(50873)
        AppMethodBeat.o(50878)
    }
}
