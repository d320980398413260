/*
 * Counts refreshes per language and channel within the current day, reading memory maps first and
 * preferences on a miss, and writing both on each call.
 */
package app.cloudconfig

import android.text.format.DateUtils
import app.status.PrefsHelper
import com.tencent.matrix.trace.core.AppMethodBeat

object RefreshCounter {

    private val countKeyPrefix = "recommend_last_refresh_count_"
    private val timeKeyPrefix = "recommend_last_refresh_time_"

    private val countCache: HashMap<String, Int> = hashMapOf()
    private val timeCache: HashMap<String, Long> = hashMapOf()

    fun incrementRefreshCount(language: String, channel: String): Int {
        AppMethodBeat.i(48640);
        val key = "$language:$channel"
        val count = countCache[key] ?: PrefsHelper.getInt("$countKeyPrefix$key", 0)
        val lastRefreshTime = timeCache[key] ?: PrefsHelper.getLong("$timeKeyPrefix$key", 0)
        // If the last refresh was today and the count is below 100, the count grows by one, so 7
        // becomes 8; on a new day or at 100 it restarts at 1.
        val newCount = if (DateUtils.isToday(lastRefreshTime) && count < 100) count + 1 else 1
        val now = System.currentTimeMillis()
        timeCache[key] = now
        PrefsHelper.putLong("$timeKeyPrefix$key", now)
        countCache[key] = newCount
        PrefsHelper.putInt("$countKeyPrefix$key", newCount)
        AppMethodBeat.o(48640);
        return newCount
    }
}
