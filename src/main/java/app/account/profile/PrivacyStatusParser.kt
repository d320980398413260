/*
 * Maps a privacy switch response to true only when data is non-empty JSON whose status is true;
 * anything else gives false.
 */
package app.account.profile

import app.model.ApiResponse
import com.tencent.matrix.trace.core.AppMethodBeat
import org.json.JSONObject

object PrivacyStatusParser : Function1<ApiResponse, Boolean> {

    override fun invoke(p1: ApiResponse): Boolean {
        AppMethodBeat.i(45824)
        return (!p1.data.isNullOrEmpty() && JSONObject(
            p1.data
        ).optBoolean("status")).also {
            AppMethodBeat.o(45824)
        }
    }

}
