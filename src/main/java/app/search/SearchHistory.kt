/*
 * Loads the search history once, from a JSON list stored in "prefs_search".
 */
package app.search

import app.util.PrefStore
import app.util4.JsonUtils

internal class SearchHistory {
    companion object {
        private const val SEARCH_ALL = "search_all"
    }

    private val prefs = PrefStore("prefs_search")
    /**
     * Becomes an empty list when no saved string exists.
     */
    var searchHistory: MutableList<String> =
            prefs.getString(SEARCH_ALL, null)?.let { JsonUtils.fromJsonList(it, String::class.java) }
                    ?: ArrayList()
}
