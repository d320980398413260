/*
 * Fetches the recommendation list from the server path and parses it into items. Reads previously
 * stored items for the current language from the local recommend table, and builds four
 * placeholder items. Parsed items are stamped with the current language, the same value the cached
 * query filters on.
 */
package app.home.recommend

import android.database.Cursor
import android.text.TextUtils
import android.util.Log
import app.status.LanguageSettings
import app.data.dao.recommend.RecommendDatabase
import app.web.report.BaseRequest
import com.tencent.matrix.trace.core.AppMethodBeat
import miui.common.log.LogRecorder
import org.json.JSONException
import org.json.JSONObject

class HomeRecommendDataSource : BaseRequest<Any?>() {
    var pageNumber = 0

    override val url: String
        get() = "/puri/v1/resource/recommend/list"
    override val pageType: Int
        get() = 1

    override fun parseResponse(response: String?): Any? {
        AppMethodBeat.i(49341);
        if (response == null || response.isEmpty()) {
            var items = emptyList<HomeRecommendItem>()
            AppMethodBeat.o(49341);
            return items
        }
        // Read once, so every item in this response carries the same language that loadCachedItems
        // filters on.
        val language = LanguageSettings.getLanguage()
        AppMethodBeat.i(49343);
        val items = ArrayList<HomeRecommendItem>()
        if (!TextUtils.isEmpty(response)) {
            // Any JSONException leaves items empty, whether from malformed text or from a list
            // entry that is not an object. This is because the mapped list is copied into items
            // only after every entry has been read.
            try {
                // A missing list key yields no items; missing fields take opt defaults, which are
                // 0 for ints and an empty string for strings.
                JSONObject(response).optJSONArray("list")?.let { array ->
                    (0 until array.length()).map { array.getJSONObject(it) }.map { json ->
                        HomeRecommendItem().apply {
                            id = json.optInt("id")
                            content = json.optString("content")
                            buttonName = json.optString("buttonName")
                            img = json.optString("img")
                            width = json.optInt("width")
                            height = json.optInt("height")
                            type = json.optInt("type")
                            url = json.optString("url")
                            key = json.optString("key")
                            imgCount = json.optInt("imgCount")
                            this.language = language
                            imgType = json.optInt("imgType")
                            collageType = json.optInt("collageType")
                            // Without statusList, the item keeps its empty default; entries that
                            // are not ints become 0.
                            json.optJSONArray("statusList")?.let { statusArray ->
                                val states = ArrayList<Int>()
                                statusList = states
                                for (i in 0 until statusArray.length()) {
                                    states.add(statusArray.optInt(i))
                                }
                            }
                        }
                    }.toCollection(items)
                }
            } catch (e: JSONException) {
                LogRecorder.e(Log.ERROR, "HomeRecommendItem", "parseData error", e)
            }
        }
        AppMethodBeat.o(49343);
        AppMethodBeat.o(49341);
        return items
    }

    override fun loadCachedItems(): List<HomeRecommendItem?>? {
        AppMethodBeat.i(49329);
        val db = RecommendDatabase.getInstance()
        val language = LanguageSettings.getLanguage()
        // Locks on the shared database instance, so this read is serialized with any other code
        // that synchronizes on it.
        val items = synchronized(db) {
            AppMethodBeat.i(34685);
            LogRecorder.d(Log.DEBUG, "HomeRecommendDbHelper", "getAllDataFromDb")
            var cursor: Cursor? = null
            try {
                // Selects every column of the rows whose language equals the current setting;
                // readItem turns each row into an item.
                cursor = db.writableDatabase.query("recommend", null, "language = ? ", arrayOf(language), null, null, null)
                val list = ArrayList<HomeRecommendItem>()
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        list.add(db.readItem(cursor))
                    }
                }
                list
            } catch (e: Exception) {
                LogRecorder.d(Log.ERROR, "HomeRecommendDbHelper", "getFromDb Exception: $e")
                ArrayList<HomeRecommendItem>()
            } finally {
                // The cursor is closed on both paths, and the trace marker opened inside the lock
                // is closed here.
                cursor?.close()
                AppMethodBeat.o(34685);
            }
        }
        AppMethodBeat.o(49329);
        return items
    }

    /**
     * Returns four default items of type -1, which the adapter draws as image frames with every
     * badge hidden.
     */
    fun createPlaceholders(): List<HomeRecommendItem> {
        AppMethodBeat.i(49338);
        val list = ArrayList<HomeRecommendItem>()
        list.add(HomeRecommendItem.Companion.createDefault())
        list.add(HomeRecommendItem.Companion.createDefault())
        list.add(HomeRecommendItem.Companion.createDefault())
        list.add(HomeRecommendItem.Companion.createDefault())
        AppMethodBeat.o(49338);
        return list
    }

    companion object {
        init {
            AppMethodBeat.i(49346);
            AppMethodBeat.o(49346);
        }
    }
}
