/*
 * Requests the friend update notice for the current user and parses the first entry of the
 * response's "list" array into an item. It returns null when the request fails, when "list" is
 * missing or empty, or when its first element is not a JSON object. Only request failures are
 * logged.
 */
package app.friend.update

import android.util.Log
import app.account.AccountManager2
import app.metrics.cache.DefaultRequest
import app.solvirex.SolviRexManager
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.data.beans.ZalsaViaItem
import miui.common.log.LogRecorder
import org.json.JSONObject
import java.util.HashMap

suspend fun friendNoticeCoroutine(): ZalsaViaItem?
{
    AppMethodBeat.i(42586)
    LogRecorder.d(Log.DEBUG, "FriendUpdateManager", "start get friend update")
    val params = HashMap<String, String>()
    val userId = AccountManager2.getInstance().userId
    params["userId"] = userId
    val request = DefaultRequest(1)
    request.setParams(params)
    request.url = "/puri/topic/v1/friend/upload/notice"
    val res = request.subscribeSuspend()
    if (res.isSuccess)
    {
        // If res.data is not valid JSON, the JSONObject constructor throws, and nothing here
        // catches it.
        val json = JSONObject(res.data)
        val listArray = json.optJSONArray("list")
        if (listArray != null)
        {
            // Any entries after index 0 are ignored.
            val item = listArray.optJSONObject(0)
            if (item != null)
            {
                val bean = SolviRexManager.parseItem(item.toString(), "")
                AppMethodBeat.o(42586)
                return bean
            }
        }
    }
    else
    {
        LogRecorder.d(Log.ERROR, "FriendUpdateManager", "response code: ${res.code}")
    }
    AppMethodBeat.o(42586)
    return null
}
