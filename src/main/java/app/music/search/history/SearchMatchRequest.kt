/*
 * Runs a music keyword search on the provider's dispatcher. It requests page 0 with size 15 and
 * type 1 for the current user, then converts the response's "musics" array into MusicMatchInfo
 * objects. An unsuccessful response is logged with its code, and an empty list is returned.
 */
package app.music.search.history

import app.account.AccountManager2
import app.content.GsonUtil
import app.coroutine.CoroutineProvider
import app.metrics.cache.DefaultRequest
import app.model.ApiResponse
import app.util.nullIfEmptyOrNone
import app.util.withCoroutineContext
import com.tencent.matrix.trace.core.AppMethodBeat
import miui.common.log.LogRecorder
import org.json.JSONArray
import org.json.JSONObject

object SearchMatchHttp {

    suspend fun getMusicSearchMatchList(searchKey: String): List<MusicMatchInfo> =
        withCoroutineContext(CoroutineProvider.dispatcher()) {
            AppMethodBeat.i(34656)
            // This stays empty and is returned as is when the response is not a success.
            var list: List<MusicMatchInfo> = emptyList()
            LogRecorder.d(3, "SearchMatchHttp", "my key:$searchKey")
            val request = DefaultRequest(2)
            request.setParams(
                mapOf(
                    "userId" to AccountManager2.getInstance().userId,
                    "key" to searchKey.nullIfEmptyOrNone(),
                    "type" to 1.toString(),
                    "page" to "0",
                    "size" to "15"
                )
            )
            request.url = "/puri/v1/video/music/key/search"
            // The cast is unchecked, so response.data is treated as a JSON string.
            val response = request.subscribeSuspend() as ApiResponse<String>

            if (response.isSuccess) {
                // JSONObject throws JSONException if data is not valid JSON, and that exception
                // propagates out of this suspend call.
                val musics: JSONArray? = JSONObject(response.data).optJSONArray("musics")
                list = GsonUtil.jsonToList(
                    musics.toString(),
                    MusicMatchInfo::class.java
                )
            } else {
                LogRecorder.d(
                    6,
                    "SearchMatchHttp",
                    "response code: ${response.code}"
                )
            }

            AppMethodBeat.o(34656)
            list
        }
}
