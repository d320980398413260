/*
 * Reads the saved search terms once at construction from the "search_all" JSON list, falling back
 * to an empty list.
 */
package app.music.search.listener

import app.util.PrefStore
import app.util4.JsonUtils

class SearchHistory {
    var prefs: PrefStore? = PrefStore("sp_music_search")
    var history :MutableList<String> = prefs?.getString("search_all", null)?.let {
        JsonUtils.fromJsonList(it, String::class.java)
    } ?: mutableListOf()
}
