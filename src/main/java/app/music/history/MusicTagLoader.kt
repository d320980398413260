/*
 * Loads the music tag list through BaseRequest, both from the server and from the local music_tag
 * table filtered by the current language. refreshTags requests the list only when forced, or when
 * at least five minutes have passed since the stored refresh time. parseResponse reads the reply's
 * layoutTag array into MusicTag objects stamped with the current language. loadCachedItems
 * rebuilds tags from database rows.
 */
package app.music.history

import android.database.Cursor
import android.text.TextUtils
import app.zalsavia.db.MusicDbHelper
import app.status.LanguageSettings as NewsSettings
import app.status.PrefsHelper
import app.web.report.BaseRequest
import app.web.report.ListLoadCallbacks
import com.tencent.matrix.trace.core.AppMethodBeat
import miui.common.log.LogRecorder
import org.json.JSONException
import org.json.JSONObject

class MusicTagLoader : BaseRequest<MusicTag>() {

    fun refreshTags(mustReload: Boolean, listCallback: ListLoadCallbacks.ListCallback<MusicTag>) {
        AppMethodBeat.i(43533);
        // Example: with no stored time the default 0 makes the difference the current time, far
        // above 300000 ms, so the first call always loads.
        if (mustReload || System.currentTimeMillis() - PrefsHelper.getLong("pref_music_tag_last_refresh_time", 0L) >= REFRESH_DELAY) {
            val params = HashMap<String, String>()
            params["contentL"] = NewsSettings.getLanguage()
            loadList(params, listCallback)
        }
        AppMethodBeat.o(43533);
    }

    override fun parseResponse(raw: String?): Any? {
        AppMethodBeat.i(43548);
        val result: Collection<MusicTag> = if (!raw.isNullOrEmpty()) {
            val language = NewsSettings.getLanguage()
            val tags = ArrayList<MusicTag>()
            if (!TextUtils.isEmpty(raw)) {
                // A JSONException is logged and leaves the list empty, because tags are added to
                // it only after every element has been read.
                try {
                    val array = JSONObject(raw).optJSONArray("layoutTag")
                    if (array != null) {
                        (0 until array.length())
                            .map { array.getJSONObject(it) }
                            .map { json ->
                                val tag = MusicTag()
                                // Missing fields take the optInt and optString defaults instead of
                                // failing the parse.
                                tag.id = json.optInt("id")
                                tag.icon = json.optString("icon")
                                tag.name = json.optString("name")
                                tag.language = language
                                tag
                            }
                            .toCollection(tags)
                    }
                } catch (e: JSONException) {
                    LogRecorder.e(6, "MusicTag", "parseData error", e)
                }
            }
            tags
        } else {
            emptyList()
        }
        AppMethodBeat.o(43548);
        return result
    }

    override fun loadCachedItems(): List<MusicTag?>? {
        AppMethodBeat.i(43527);
        val helper = MusicDbHelper.getInstance()
        val language = NewsSettings.getLanguage()
        // Locks on the shared helper so this read does not interleave with other code synchronized
        // on it; any exception yields an empty list, and the cursor is closed in finally.
        val result = synchronized(helper) {
            LogRecorder.d(3, "MusicDbHelper", "getAllMusicTagsFromDb")
            var cursor: Cursor? = null
            try {
                cursor = helper.writableDatabase
                    .query("music_tag", null, "language = ? ", arrayOf(language), null, null, null)
                val tags = ArrayList<MusicTag>()
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        val stored = helper.cursorToMusicTag(cursor)
                        // Null text columns become empty strings in the rebuilt tag.
                        tags.add(MusicTag(stored.tagId, stored.icon ?: "", stored.name ?: "", stored.language ?: ""))
                    }
                }
                tags
            } catch (e: Exception) {
                LogRecorder.d(6, "MusicDbHelper", "getFromDb Exception: $e")
                ArrayList<MusicTag>()
            } finally {
                cursor?.close()
            }
        }
        AppMethodBeat.o(43527);
        return result
    }

    override val url: String
        get() = "/puri/v1/video/music/tag/list"

    companion object {
        /**
         * Five minutes in milliseconds: 5 * 60 * 1000 = 300000.
         */
        private const val REFRESH_DELAY = 5 * 60 * 1000L
    }
}
