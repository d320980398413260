/*
 * Turns a reply's HTTP body into a JSON object and branches on its status field: 0 calls success,
 * and anything else calls failed with the detail code and toast text.
 */
package app.account

import app.network.http.HttpResponse
import com.tencent.matrix.trace.core.AppMethodBeat
import org.json.JSONObject

class JsonStatusReplyHandler(val success: () -> Unit, val failed: (Int, String?) -> Unit) : Function1<HttpResponse, Unit> {
    public override fun invoke(it: HttpResponse) {
        AppMethodBeat.i(50934);
        AppMethodBeat.i(50932);
        val json: JSONObject = JSONObject(it.body);
        // A missing status reads as 0 and so takes the success branch; a missing statusDetail
        // reads as 0, and a missing statusToast reads as an empty string.
        if (json.optInt("status") == 0) success() else failed(json.optInt("statusDetail"), json.optString("statusToast"));
        AppMethodBeat.o(50932);
        AppMethodBeat.o(50934);
    }
}
