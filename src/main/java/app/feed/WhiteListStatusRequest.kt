/*
 * Suspends until the cached user-info request emits its first response, then returns its godStatus
 * field. It falls back to false when the response is unsuccessful or the field is absent.
 */
package app.feed

import app.account.AccountManager2
import app.network.request.CachedRemoteRequest
import kotlinx.coroutines.rx2.awaitFirst
import org.json.JSONObject

suspend fun requestWhiteListUserStatus(): Boolean {
    val request = CachedRemoteRequest()
    request.url = "/puri/inner/v1/user/info"
    val body = request
        .setParams(mapOf("uId" to AccountManager2.getInstance().userId))
        .awaitFirst()
    return if (body.isSuccess) {
        JSONObject(body.data).optBoolean("godStatus", false)
    } else {
        false
    }
}
