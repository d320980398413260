/*
 * Asks the user-info endpoint for the current user's god status and returns its godStatus flag. It
 * returns false when the request fails or the field is absent.
 */
package app.god

import app.account.AccountManager2
import app.metrics.cache.DefaultRequest
import org.json.JSONObject

class GodStatusRequestTask {

    suspend fun requestWhiteListUserStatus(): Boolean {
        val god = DefaultRequest(1).apply {
            // merged into the common params the request starts with
            setParams(mapOf("uId" to AccountManager2.getInstance().getUserId()))
            url = "/puri/inner/v1/user/info"
        }
        val result = god.subscribeSuspend()
        if (result.isSuccess()) {
            val data = result.data
            // JSONObject throws on data that is not a JSON object, so such a reply escapes as an
            // exception.
            val json = JSONObject(data)
            return json.optBoolean("godStatus", false)
        }
        return false
    }

}
