/*
 * Parses a switch response into a Boolean for the info-collection toggle.
 */
package app.account.profile

import app.model.ApiResponse
import com.tencent.matrix.trace.core.AppMethodBeat
import org.json.JSONObject

object CollectInfoStatusParser : Function1<ApiResponse, Boolean> {
    override fun invoke(p1: ApiResponse): Boolean {
        AppMethodBeat.i(45497)
        // Null or empty data short-circuits to false, and a missing status field also gives false.
        return (!p1.data.isNullOrEmpty() && JSONObject(
            p1.data
        ).optBoolean("status", false)).also {
            AppMethodBeat.o(45497)
        }
    }
}
