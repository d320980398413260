package com.app.feed.refresh

import app.status.PrefsHelper
import java.util.Calendar

/**
 * Counts the popular feed's refreshes of the day; while the day's count is below the configured
 * cold-start limit the server is told the user is still in a cold start.
 */
object PopularRefreshHelper {
    /** Counts one more refresh today, starting over at 0 on a new day. */
    @JvmStatic
    fun increaseRefreshCount() {
        val today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
        var refreshCount = PrefsHelper.getInt("pref_popular_refresh_count", 0)
        val refreshDay = PrefsHelper.getInt("pref_popular_refresh_day", 0)
        if (today != refreshDay) {
            PrefsHelper.putInt("pref_popular_refresh_day", today)
            refreshCount = 0
        }
        PrefsHelper.putInt("pref_popular_refresh_count", refreshCount + 1)
    }

    /** "1" while today's refreshes are below "cold_refresh_max_count" (5 unless configured), else "0". */
    @JvmStatic
    fun getColdStartFlag(): String =
        if ((if (PrefsHelper.getInt("pref_popular_refresh_day", 0) == Calendar.getInstance().get(Calendar.DAY_OF_YEAR))
                PrefsHelper.getInt("pref_popular_refresh_count", 0) else 0) < PrefsHelper.getInt("cold_refresh_max_count", 5)) "1" else "0"
}
