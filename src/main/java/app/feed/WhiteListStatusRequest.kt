package app.feed

import app.account.AccountManager2
import app.network.request.CachedRemoteRequest
import org.json.JSONObject

/**
 * A failed response or a missing field gives false; a malformed body throws JSONException.
 */
suspend fun requestWhiteListUserStatus(): Boolean {
    val body = CachedRemoteRequest().setUrl("/puri/inner/v1/user/info")
        .setParams(mapOf("uId" to AccountManager2.getInstance().userId))
        .awaitResponse()
    return if (body.isSuccess) {
        JSONObject(body.body).optBoolean("godStatus", false)
    } else {
        false
    }
}
