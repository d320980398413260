/*
 * Parses an HTTP response body as JSON and picks a branch: a status of 0 calls success, and any
 * other value calls failed with statusDetail and statusToast.
 */
package app.account

import app.network.http.HttpResponse
import com.tencent.matrix.trace.core.AppMethodBeat
import org.json.JSONObject

class JsonStatusHandler(val success: () -> Unit, val failed: (Int, String?) -> Unit) : Function1<HttpResponse, Unit> {
    public override fun invoke(it: HttpResponse) {
        AppMethodBeat.i(50863);
        AppMethodBeat.i(50858);
        val json: JSONObject = JSONObject(it.body);
        // optInt returns 0 for a missing key, so a body with no status field counts as success; a
        // body that is not valid JSON makes the JSONObject constructor throw instead.
        if (json.optInt("status") == 0) success() else failed(json.optInt("statusDetail"), json.optString("statusToast"));
        AppMethodBeat.o(50858);
        AppMethodBeat.o(50863);
    }
}
