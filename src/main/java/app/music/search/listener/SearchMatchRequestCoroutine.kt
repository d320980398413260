package app.music.search.listener

import android.util.Log
import app.account.AccountManager2
import app.util.StringUtils
import kotlinx.coroutines.withContext
import app.coroutine.AppDispatchers
import app.network.request.CachedRemoteRequest
import app.util4.JsonUtils
import miui.common.log.LogRecorder
import org.json.JSONObject

/**
 * Fetches search suggestions for a key on the IO dispatcher and returns them as `MusicMatchInfo`
 * objects.
 */
object SearchMatchHttp {

    suspend fun getMusicSearchMatchList(searchKey: String) : List<MusicMatchInfo> = withContext(AppDispatchers.io()) {
        LogRecorder.d(Log.DEBUG, "SearchMatchHttp", "my key:$searchKey")
        val request = CachedRemoteRequest(2)
        val defaultUserId = AccountManager2.getInstance().userId
        val defaultThreshold = "15"

        // The request asks for page 0 with page size 15 and type "1", for the current user.
        val params = mapOf(
                "userId" to defaultUserId,
                "key" to StringUtils.defaultToNone(searchKey),
                "type" to "1",
                "page" to "0",
                "size" to defaultThreshold
        )
        request.setParams(params)
        request.url = "/puri/v1/video/music/key/search"
        val response = request.subscribeSuspend()
        if (response.isSuccess) {
            val body = response.data
            // A body that is not valid JSON throws `JSONException` here, which is not caught and
            // reaches the caller.
            return@withContext JSONObject(body).let {
                JsonUtils.fromJsonList("${it.optJSONArray("musics")}", MusicMatchInfo::class.java)
            }
        } else {
            LogRecorder.d(Log.ERROR, "SearchMatchHttp", "response code: ${response.code}")
        }
        // Reached only when the response is unsuccessful, after its code has been logged.
        return@withContext emptyList<MusicMatchInfo>()
    }
}
