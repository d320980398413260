/*
 * Turns the switch endpoint's reply into a Boolean for GetRequest.
 */
package com.alnevia.mepage

import com.tencent.matrix.trace.core.AppMethodBeat
import org.json.JSONObject
import app.model.ApiResponse as HttpResponse

internal object SwitchStatusParser : (HttpResponse) -> Boolean {
    override fun invoke(response: HttpResponse): Boolean {
        AppMethodBeat.i(54783)
        val data = if (response.body.isNullOrEmpty()) {
            false
        } else {
            // optBoolean returns false when status is missing; a body that is not a JSON object
            // throws.
            JSONObject(response.body).optBoolean("status")
        }
        AppMethodBeat.o(54783)
        return data
    }
}
