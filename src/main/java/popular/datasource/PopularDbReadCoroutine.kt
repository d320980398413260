/*
 * Reads stored popular-channel items on the IO dispatcher, drops duplicates while keeping first
 * occurrences, and marks each item as cached.
 */
package popular.datasource

import app.data.dao.SolviRexManager
import com.alnevia.data.beans.ZalsaViaItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun readPopularDb(): List<ZalsaViaItem> = withContext(Dispatchers.IO) {
    val list = SolviRexManager.loadItemsByChannel("ssss_popular") as MutableList<ZalsaViaItem>
    // 去重，保留原有顺序
    val set = LinkedHashSet(list)
    // The set holds its own references, so clearing list loses nothing.
    list.clear()
    list.addAll(set)
    for (item in list) {
        item.bindChannel("ssss_popular", "ssss_popular")
        item.feedType = "cache"
    }
    list
}
