/*
 * Handles a finished remote config fetch task. When the fetch brought new values, it refreshes
 * topics and push subscriptions, rebuilds the config cache and posts "welcome_config_updated". On
 * any successful fetch, it reloads report settings, copies pre-connect, DNS and DoH limits into
 * the startup event, and may update the second tab. Only a successful fetch with new values
 * re-requests a pending ad video. Until one fetch succeeds, each call also sends a forced
 * "firebase_fetch" report. fetchResultBlock wraps the private handler for coroutine launchers.
 */
package app.abtest

import android.os.SystemClock
import app.advideo.data.AdVideoManager
import app.advideo.AdVideoStore
import app.condition.ConditionChecker
import app.firebase.RemoteConfigDelegate
import app.report.ReportSampling
import app.game.guide.TabStrategy
import app.language.LanguageManager
import app.report.refresh.ConfigLoader
import app.report.refresh.BrivaTorReportManager
import app.report.ReportRequest
import app.startup.event.StartupEvents
import app.status.LanguageSettings
import app.util.CoroutineUtils
import app.util.UserUtils
import app.coroutine.AppDispatchers
import common.core.event.EventBus
import com.google.android.gms.tasks.Task
import com.alnevia.NewsApplication
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import miui.common.log.LogRecorder

private const val TAG = "FirebaseRemoteConHelper"

private fun handleFetchResult(task: Task<Boolean>, requestStartTime: Long) {

    if (task.isSuccessful) {
        val updated = task.result
        // Compared with true so that a null result counts as no change; only new values force the
        // cache rebuild.
        if (updated == true) {
            RemoteConfigHelper.refreshTopicList()
            RemoteConfigHelper.subscribePushTopics()
            RemoteConfigHelper.RemoteConfigCache.initAllConfig(RemoteConfigHelper.getAllConfigs(), true)
            EventBus.get().with<Any>("welcome_config_updated").post()
        }

        // Runs on every successful fetch, whether or not values changed, so report settings reload
        // in the background.
        CoroutineUtils.runInBackground(ConfigLoader(BrivaTorReportManager.Holder.instance))
        // Falls back to 0 when the preference was never saved.
        LanguageManager.getInstance().refreshCount =
            LanguageSettings.getInstance().prefs.getInt("max_refresh_count", 0)

        val dnsConfig = RemoteConfigHelper.RemoteConfigCache.getConfig(
            "pre_conn", RemoteConfigHelper.PreDnsConfig::class.java
        )
        StartupEvents.appStartEvent.putBoolean("pre_conn_start", dnsConfig.preConnStart)
        StartupEvents.appStartEvent.putBoolean("pre_dns", dnsConfig.preDns)
        val ipLimit = RemoteConfigHelper.RemoteConfigCache.getConfig(
            "doh_ip_limit", RemoteConfigHelper.IpLimitConfig::class.java
        )
        StartupEvents.appStartEvent.putInt("doh_ip_limit", ipLimit.limit)
        StartupEvents.appStartEvent.putLong("doh_conn_timeout", ipLimit.connTimeout)

        // Read through the delegate each time, so the checks below see the fetched tab settings.
        val secondTabConfig by RemoteConfigDelegate(true, RemoteConfigHelper.SecondTabConfig::class.java)
        // update the tab only when the remote tab differs from the current one and is complete
        if (TabStrategy.isTabConfigValid(secondTabConfig, ConditionChecker.check(secondTabConfig.condition)) &&
            (!TabStrategy.hasCurrentTabConfig() ||
                TabStrategy.currentTabConfig.tabId != secondTabConfig.tabId ||
                TabStrategy.currentTabConfig.tabTitle != secondTabConfig.tabTitle ||
                TabStrategy.currentTabConfig.tabUrl != secondTabConfig.tabUrl) &&
            secondTabConfig.tabId.isNotEmpty() &&
            secondTabConfig.tabTitle.isNotEmpty() &&
            secondTabConfig.tabUrl.isNotEmpty()
        ) {
            // Launched on the app scope, so the tab update runs asynchronously and this handler
            // returns without waiting.
            AppDispatchers.scope.launch {
                TabStrategy.updateSecondTab(secondTabConfig)
            }
        }
        LogRecorder.d(4, TAG, "Config params updated: $updated")
    } else {
        LogRecorder.d(6, TAG, "Fetch failed")
    }

    // Short-circuits so task.result is read only for a successful task; a successful fetch with
    // unchanged values gives false.
    val success = task.isSuccessful && task.result
    if (success) {
        val pendingVideoId = AdVideoManager.currentAdGroupId
        // Skips the ad request when no ad group is pending, either null or empty.
        if (!pendingVideoId.isNullOrEmpty()) {
            val adVideoConfig = RemoteConfigHelper.RemoteConfigCache.getConfig(
                "ad_video", RemoteConfigHelper.AdVideoConfig::class.java
            )
            if (adVideoConfig.enable) {
                AdVideoManager.requestAdVideo(AdVideoManager.currentAdGroupId)
            }
        }
    }

    // The flag defaults to true, so reporting starts enabled and also depends on sampling.
    if (AdVideoStore.store.getBoolean("firebase_enable_report", true) && ReportSampling.isReportEnabled()) {
        // keep reporting only until a fetch succeeds
        AdVideoStore.store.putBoolean("firebase_enable_report", !task.isSuccessful)
        // Attempt counter persisted across calls: after two earlier reports, this one sends times
        // = 3.
        val times = AdVideoStore.store.getInt("firebase_request_times", 0) + 1
        val elapsedRealtime = SystemClock.elapsedRealtime()
        // Clamped at zero; for example, a start of 1000 ms and a current time of 1500 ms give 500.
        val responseTime = Math.max(elapsedRealtime - requestStartTime, 0L)
        // Measures time since application creation, not since this request.
        val fetchTime = Math.max(elapsedRealtime - NewsApplication.createdElapsedTime, 0L)
        val builder = ReportRequest.Builder()
        builder.eventName = "firebase_fetch"
        builder.addString("result", if (success) "true" else "false")
        builder.addString("reason", task.exception?.message ?: "")
        builder.addObject("fetch_time", fetchTime)
        builder.addObject("request_response_time", responseTime)
        builder.addObject("times", times.toLong())
        builder.enableForceReport()
        builder.build().send()
        // Saved only after the report is sent, so the next attempt continues from this count.
        AdVideoStore.store.putInt("firebase_request_times", times)
    }
}

/** handleFetchResult as a block for CoroutineUtils.launch (Java callers). */
fun fetchResultBlock(task: Task<Boolean>, requestStartTime: Long): suspend CoroutineScope.() -> Unit =
    { handleFetchResult(task, requestStartTime) }
