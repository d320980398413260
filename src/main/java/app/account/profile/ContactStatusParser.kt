/*
 * Reads the status flag from a contact switch response. Null or empty data, or a missing status
 * field, gives false.
 */
package app.account.profile

import app.model.ApiResponse
import com.tencent.matrix.trace.core.AppMethodBeat
import org.json.JSONObject

object ContactStatusParser : Function1<ApiResponse, Boolean> {
    override fun invoke(p1: ApiResponse): Boolean {
        AppMethodBeat.i(45667)
        return (!p1.data.isNullOrEmpty() &&
                JSONObject(p1.data).optBoolean("status")).also {
                    AppMethodBeat.o(45667)
                }
    }
}
