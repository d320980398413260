/*
 * Counts impressions per user per day. When the count reaches one of three remote-configured
 * thresholds, it fetches an item in a coroutine. If that item was not watched, it posts the item
 * on show_friend_update_popup and reports imp_friend_update. The count and the last fetch time are
 * kept in PrefStore under keys that start with the user id. init runs once, on first use of the
 * object, and clears the count when the stored time is not today.
 */
package app.guide.actions

import app.abtest.RemoteConfigHelper
import app.account.AccountManager2
import app.contentfilter.VideoWatchedRecorder
import app.coroutine.AppDispatchers
import common.core.event.EventBus
import app.report.ReportRequest
import app.util.DateUtils2
import app.util.PrefStore
import com.alnevia.data.beans.ZalsaViaItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object FriendUpdateManager {

    val config by lazy { RemoteConfigHelper.getFriendUpdateConfig() }

    // times: 1 2 3
    var STEP_ONE = "1"
    var STEP_TWO = "2"
    var STEP_THREE = "3"

    private var friendItem: ZalsaViaItem? = null

    private var loaded = false

    val kvStore by lazy {
        PrefStore("sp_friend_update")
    }

    private var syncJob: Job? = null

    fun getImpressionCount(): Int {
        return kvStore.getInt("${AccountManager2.getInstance().userId}_num", 0)
    }

    init {
        val lastMark = kvStore.getLong("${AccountManager2.getInstance().userId}_date", 0L)
        if (!DateUtils2.isToday(lastMark)) {
            kvStore.remove("${AccountManager2.getInstance().userId}_num")
        }
    }

    private fun incImpressionCount() {
        kvStore.putInt("${AccountManager2.getInstance().userId}_num", getImpressionCount() + 1)
    }

    @JvmStatic
    fun recordImpression(scope: CoroutineScope?, channel: String) {
        val config = config
        // When the config is disabled or there is no scope, the method returns before counting, so
        // that impression is not tallied.
        if (!config.isEnabled || scope == null) return

        // Counting stops once the third threshold is reached or the user is logged out. This check
        // runs before the increment.
        if (getImpressionCount() >= config.thirdShowCount || !AccountManager2.getInstance().isLoggedIn) return

        incImpressionCount()
        // Only exact matches fire. With thresholds 1, 3 and 5, counts 1, 3 and 5 launch steps one,
        // two and three, and counts 2 and 4 launch nothing. If two thresholds are equal, the first
        // matching branch wins.
        when (getImpressionCount()) {
            config.firstShowCount -> launchFetch(scope, STEP_ONE, channel)
            config.secondShowCount -> launchFetch(scope, STEP_TWO, channel)
            config.thirdShowCount -> launchFetch(scope, STEP_THREE, channel)
        }
    }

    fun launchFetch(scope: CoroutineScope, times: String, channel: String) {
        // Cancelling the earlier job stops a fetch that is still running before a newer one
        // starts.
        syncJob?.cancel()
        syncJob = scope.launch {
            // The time is stamped before the fetch, and init compares it with today to reset the
            // count.
            kvStore.putLong("${AccountManager2.getInstance().userId}_date", System.currentTimeMillis())
            val item = withContext(AppDispatchers.io(), LanguageGridAdapter())
            // A null item ends the job with no popup and no report.
            item?.run {
                // Only the ssss_follow channel gets a sub-channel. Every other channel gets an
                // empty string.
                val subChannel = if (channel == "ssss_follow") "ssss_friend_exclude" else ""
                FriendUpdateBean(this, times, channel, subChannel).also { event ->
                    if (!VideoWatchedRecorder.isWatched(this.docId)) {
                        // An already-watched item skips both the popup post and the report.
                        EventBus.getInstance()
                            .with<FriendUpdateBean?>("show_friend_update_popup")
                            .postValue(event)
                        val params = HashMap<String, String>()
                        params["times"] = event.times
                        params["channel"] = event.channel
                        params["sub_channel"] = event.subChannel ?: ""
                        ReportRequest.Builder()
                            .eventName("imp_friend_update")
                            .params(params)
                            .build()
                            .report()
                    }
                }
            }
        }
    }
}
