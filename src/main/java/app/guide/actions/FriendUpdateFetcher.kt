/*
 * Asks the server for the friend-upload notice for the signed-in user id, and turns the first
 * entry of the reply's "list" array into a ZalsaViaItem through SolviRexManager.parseItem. The
 * result is null when the request fails, the list is missing or empty, or its first element is not
 * a JSON object.
 */
package app.guide.actions

import app.account.UserInfoStore
import app.data.dao.SolviRexManager
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.data.beans.ZalsaViaItem
import app.network.request.CachedRemoteRequest
import miui.common.log.LogRecorder
import org.json.JSONObject

class FriendUpdateFetcher {
    /**
     * 请求好友作品更新通知
     */
    suspend fun fetch(): ZalsaViaItem? {
        // AppMethodBeat.i and .o mark method enter and exit with the same id, so each return path
        // below calls o before returning.
        AppMethodBeat.i(51547)
        LogRecorder.d(3, "FriendUpdateManager", "start get friend update")
        val params: MutableMap<String, String> = HashMap()
        params["userId"] = UserInfoStore.getInstance().userId

        val request = CachedRemoteRequest().apply {
            setParams(params)
            this.url = "/puri/topic/v1/friend/upload/notice"
        }

        val response = request.execute()
        if (response.isSuccessful) {
            val body = response.body
            val jsonObject = JSONObject(body)
            val jsonArray = jsonObject.optJSONArray("list")
            // Only index 0 is read and later entries are ignored; optJSONArray and optJSONObject
            // give null instead of throwing when the key or element is absent.
            val itemJson = jsonArray?.optJSONObject(0)
            if (itemJson != null) {
                val item = SolviRexManager.parseItem(itemJson.toString(), "")
                AppMethodBeat.o(51547)
                return item
            }
        } else {
            LogRecorder.d(6, "FriendUpdateManager", "response code: ${response.code}")
        }
        AppMethodBeat.o(51547)
        return null
    }
}
