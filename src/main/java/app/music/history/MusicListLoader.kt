/*
 * Builds and parses the server requests for the music lists: all, favorite, tag and search. The
 * `url` and `pageType` values and the request method depend on `listType`. `createRequest` sends
 * the request on the IO scheduler and maps its response through a `ResponseMapper`. `parseList`
 * turns a response body into music items. For favorites it also records `maxId`, for searches it
 * sends a result report, and it loads local download states into the items before returning them.
 */
package app.music.history

import android.text.TextUtils
import android.util.Log
import app.music.edit.MusicDownloadManager
import app.report.ReportRequest
import app.report.SensorsDataWrapper
import app.status.LanguageSettings
import app.web.report.BaseRequest
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import app.network.request.RemoteRequest
import miui.common.log.LogRecorder
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

internal class MusicListLoader(
        val listType: Int,
        val tag: MusicTag?,
        val query: String?,
        val way : String?) : BaseRequest<MusicResourceInfo>() {
    /**
     * Set only when a favorite list is parsed (listType 2), from the body's "maxId". If that parse
     * fails, the value from the last successful favorite response stays.
     */
    var maxId: Long = 0
    var cursor: Int = 0

    // list types: 1 all, 2 favorite, 4 tag, 6 search
    override val url: String
        get() = when (listType) {
            1 -> "/puri/v1/video/music/list"
            2 -> "/puri/v1/video/music/list/favorite"
            4 -> "/puri/v1/video/music/tag/music/list"
            6 -> "/puri/v1/video/music/key/search"
            else -> ""
        }

    override val pageType: Int
        get() = if (listType == 4 || listType == 6) {
            2
        } else {
            1
        }

    override fun createRequest(url: String, params: Map<String, String>): Observable<Any?> {
        var jsonParams: JSONObject? = null
        // Only a tag list with a tag sends JSON parameters, with the tag id wrapped in a
        // one-element array under "layoutTagId". Otherwise jsonParams stays null.
        if (listType == 4 && tag != null) {
            jsonParams = JSONObject()
            val jsonArray = JSONArray()
            jsonArray.put(tag.id)
            jsonParams.put("layoutTagId", jsonArray)
        }

        val method = if (listType == 4 || listType == 6) {
            2
        } else {
            1
        }
        val request = RemoteRequest(method).apply {
            this.url = url
            processEnabled = false
            setParams(params)
            decodeEnabled = true
            setJsonParams(jsonParams)
        }
        // The scheduler calls make both the subscription and the downstream mapping and observers
        // run on IO threads, so callers must switch threads themselves before touching views.
        return request.map(ResponseMapper(this))
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
    }

    override fun parseResponse(body: String?): Any? {
        return this.parseList(body)
    }

    fun parseList(body: String?): List<MusicResourceInfo> {
        // A null or empty body gives an empty list, and then maxId is untouched, no search report
        // is sent and local states are not loaded.
        var data: List<MusicResourceInfo> =
                if (!body.isNullOrEmpty()) {
                    if (listType == 2) {
                        try {
                            val json = JSONObject(body)
                            maxId = json.optLong("maxId")
                        } catch (e: JSONException) {
                            LogRecorder.e(Log.ERROR, "MusicListLoader", "updateMaxId error", e)
                        }
                    }
                    // Each parsed item is tagged with a key derived from the list type and tag, so
                    // items from different lists carry different source names.
                    val cacheKey = MusicListFragment.sourceName(this.listType, this.tag)
                    // Search results are read directly from the body's "musics" array, and entries
                    // that are not JSON objects are skipped. If a JSON error occurs, the items
                    // collected before it are kept and no exception reaches the caller.
                    var list = if (listType == 6) {
                        val language = LanguageSettings.currentLanguage()
                        val searchList = ArrayList<MusicResourceInfo>()
                        if (!TextUtils.isEmpty(body)) {
                            try {
                                val musics = JSONObject(body).optJSONArray("musics")
                                if (musics != null) {
                                    for (i in 0 until musics.length()) {
                                        musics.optJSONObject(i)?.let { searchList.add(MusicResourceInfo.fromJson(it, language, cacheKey)) }
                                    }
                                }
                            } catch (e: JSONException) {
                                LogRecorder.e(Log.ERROR, "MusicResourceInfo", "parseData error", e)
                            }
                        }
                        searchList
                    } else {
                        MusicResourceInfo.parseList(body, LanguageSettings.currentLanguage(), cacheKey)
                    }
                    // A search sends a "search_result" event with the way, the query and the item
                    // count. For example, a null query with 3 results reports query "" and result
                    // "3".
                    if (listType == 6) {
                        val eventParams = HashMap<String, String>()
                        eventParams["way"] = way ?: ""
                        eventParams["query"] = query ?: ""
                        eventParams["result"] = list.size.toString()
                        val report = ReportRequest("search_result", eventParams, null, null, null, null, null, null,
                                false, false, true, SensorsDataWrapper.getInstance().enabled, false, false)
                        report.pending = false
                        report.send()
                    }
                    // Download states are filled into the items before the list is returned, so
                    // callers receive items that already reflect local downloads.
                    MusicDownloadManager.getInstance().loadLocalStates(list)
                    list
                } else {
                    emptyList<MusicResourceInfo>()
                }
        return data
    }
}
