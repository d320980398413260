/*
 * Helpers for local push limits: cached push config, today's date key and today's stored push
 * count.
 */
package push.local

import push.config.PushConfig
import app.push.manager.AppStateManager
import app.push.util.ClickDateStore
import miui.common.log.LogRecorder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object LocalPushUtil {
    /**
     * Fetched from AppStateManager on the first getHelper() call, then reused for the object's
     * lifetime.
     */
    private val pushConfig: PushConfig by lazy {
        AppStateManager.getInstance().getPushConfig()
    }

    fun getHelper(): PushConfig {
        return pushConfig
    }

    fun getTodayDate() : String {
        // Uses the device's default time zone; Locale.US keeps the digits ASCII, so the string
        // matches the stored eight-digit prefix.
        val todayDate = SimpleDateFormat("yyyyMMdd", Locale.US).format(Date())
        return todayDate
    }

    fun getTodayPushCount(): Int {
        // Stored as "yyyyMMdd" followed by the count for that day.
        val pushCountStr = ClickDateStore.prefs.getString("push_count", "")
        var pushCountInt = 0
        // Eight characters or fewer means only a date with no count, so the count is 0.
        if (pushCountStr.isEmpty() || pushCountStr.length <= 8) {
            return 0
        }
        try {
            // On a parse failure the count stays 0, and the date check below still runs.
            pushCountInt = pushCountStr.substring(8).toInt()
        } catch (e: NumberFormatException) {
            LogRecorder.e(6, "LocalPushUtil", "isCountEnough parseInt err", e)
        }
        val todayStr = getTodayDate()
        val countDateStr = pushCountStr.substring(0, 8)
        // A count stored under any other day reads as 0, so the count effectively resets when the
        // date changes.
        if (countDateStr != todayStr) {
            return 0
        }
        return pushCountInt
    }
}
