/*
 * Runs deferred startup work in one suspend function that starts 200 ms after it is called. The
 * steps run one after another: crash and performance setup, activity reporting, cache clearing,
 * the Facebook reporting switch, a block on the IO dispatcher, user and config refresh, and
 * resource monitoring. After those come DNS polling and connection pre-checks, both filtered and
 * bounded by remote config, then experiments and frame monitoring. Because the function suspends
 * at the start and in the IO block, no later step begins until those suspensions finish.
 */
package app.startup

import android.app.Application
import app.lifecycle.AppConfig
import app.abtest.DeveloperModeFragment
import app.abtest2.RemoteConfig
import app.cache.CacheCleaner
import app.cloudconfig.KvPrefs
import app.cloudconfig.RefreshAction
import app.coroutine.CoroutineProvider
import app.solnolor.SolnoLorRegistry
import dns.config.AsyncPollDnsConfig
import app.net.cronet.CronetManager
import app.net.cronet.DnsDefaults
import ext.common.android.base.helper.process.ProcessUtils
import app.net.client.HttpClientHolder
import app.preconnect.PreConnectHolder
import app.preconnect.config.AsyncConnectConfig
import app.preconnect.config.ConnectRequest
import app.preconnect.config.ConnectSource
import app.preconnect.event.TimingEventListener
import app.news.CloudConfig
import app.news.LikeCacheManager
import app.push.clickdate.NotificationHelper
import app.report.AppActiveReporter
import app.report.ReportUtil
import app.report.SessionActionsRecorder
import app.analytics.facebook.FacebookReportHelper
import app.task.delayed.DelayedStartupTask
import app.util.DeviceStorageInfo
import app.report.game.SecondTabHelper
import app.util.UserUtils
import app.util.VideoCodecUtils
import app.trace.crash.CoroutineErrorSetup
import app.util.reportAndCreteShortCut
import app.monitor.resource.CacheOptions
import app.monitor.resource.LazyStateHolder
import app.webpage.WebResourceManager
import com.facebook.FacebookSdk
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.perf.FirebasePerformance
import com.alnevia.serverexperiment.ServerExperimentManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

object AsyncDelayedInit {
    suspend fun asyncDelay(application: Application) {
        // Suspends without blocking the thread, so the caller's coroutine resumes here only after
        // 200 ms.
        delay(200L)
        //Firebase
        FirebaseCrashlytics.getInstance().setCustomKey("uuid", UserUtils.getAnonymousId() ?: "")

        AppActiveReporter.init()

        CoroutineErrorSetup.INSTANCE.install()

        val firebasePerformance = FirebasePerformance.getInstance()
        // Performance collection stays off unless the stored flag is explicitly true.
        firebasePerformance.isPerformanceCollectionEnabled =
            KvPrefs.getBoolean(
                "google_performance",
                false
            )

        ReportUtil.getInstance().appActive()
        // clear cache
        CacheCleaner.clear(application)
        // report pinned shortcut state
        application.reportAndCreteShortCut()
        // facebook report
        val fbReport = KvPrefs.getBoolean("fb_report", true)
        // The helper flag is always updated; the SDK's auto-logging setting changes only when the
        // SDK reports it is initialized, and otherwise is left as it was.
        FacebookReportHelper.enabled = fbReport
        if (FacebookSdk.isInitialized()) {
            FacebookSdk.setAutoLogAppEventsEnabled(fbReport)
        }
        // 视频编解码
        VideoCodecUtils.INSTANCE.startDetect()

        DelayedStartupTask.run()

        // Suspends until the StartupIoBlock work finishes on the IO dispatcher, so every step
        // below runs after it.
        withContext(CoroutineProvider.instance.getIoDispatcher(), StartupIoBlock())
        // cache the like video list
        LikeCacheManager.INSTANCE.registerLikeCacheChange()

        UserUtils.nonNaturalUserRetentionTracker()
        // The server's settings (general and home's), once the device's id is known.
        UserUtils.withUserInfo(RefreshAction.instance)

        // The listener object is cast to a Boolean callback type before it is handed over.
        NotificationHelper.pushWindowStatus(LocalPushRegisterLambda(application) as (Boolean) -> Unit)

        SecondTabHelper.checkIcons()

        SessionActionsRecorder.getInstance().uploadAppListAsync(application)

        // Resource monitoring is registered and started only on devices not classed as low-end.
        if (!DeviceStorageInfo.isLowEndDevice(application)) {
            // 资源监控
            LazyStateHolder.registerConfig(
                CacheOptions(true, true, false, false, 300000L, 1),
                RemoteConfig.getResourceMonitorConfig()
            )
            LazyStateHolder.startReport()
        }

        if (SolnoLorRegistry.INSTANCE.hasStatus()) {
            val context = SolnoLorRegistry.INSTANCE.getContext()
            // Cronet is initialised only when the registry reports a status, using the context the
            // registry holds.
            CronetManager.INSTANCE.initCronet(context, DnsDefaults.DEFAULT_SERVER)
        }
        // Async Poll Dns
        val addDomains = CloudConfig.getDohDomains()
        val pluginConfig = RemoteConfig.getPluginConfig()
        val pollDomains =
            ArrayList<String>()
        // If the plugin config is disabled, pollDomains stays empty and polling below still
        // starts, with an empty array.
        if (pluginConfig.isEnabled()) {
            for (domain in pluginConfig.getDomains()) {
                // A domain is kept only if it is also in the DoH list. API hosts must additionally
                // be contained in the process name; for example, an API host in both lists is
                // still dropped if the process name does not contain it.
                var enabled = domain in addDomains
                // API hosts must also be contained in AppUtils.getProcessName()
                if (domain in AppConfig.API_HOST || domain in AppConfig.API_ACC_HOST) {
                    enabled = enabled && domain in ProcessUtils.getProcessName()
                }
                if (enabled) {
                    pollDomains.add(domain)
                }
            }
        }
        // Config values are floored: a poll error interval of 2 becomes 5, and negative start or
        // stop delays become 0.
        val asyncPollDnsConfig = AsyncPollDnsConfig(
            /* pollErrSecond = */ maxOf(pluginConfig.getPollErrSecond(), 5L),
            /* pollDelayStart = */ maxOf(pluginConfig.getPollDelayStart(), 0L),
            /* pollDelayStop = */ maxOf(pluginConfig.getPollDelayStop(), 0L)
        )
        SolnoLorRegistry.INSTANCE.startAsyncPoll(pollDomains.toTypedArray(), asyncPollDnsConfig)
        // Async preConnect
        val pluginConnConfig = RemoteConfig.getPluginConnConfig()
        if (pluginConnConfig.isEnabled()) {
            val host = HttpClientHolder.instance.client.baseUrl
            val check = ConnectRequest(
                host,
                HttpClientHolder.instance.client.httpClient,
                pluginConnConfig.getPriority(),
                TimingEventListener.FACTORY,
                ConnectSource.ASYNC
            )
            // The next-poll delay is floored at 60 and the retry count at 0; for example, a
            // configured 30 becomes 60.
            AsyncConnectConfig(
                /* pollNextDelay = */ maxOf(pluginConnConfig.getPollNextDelay(), 60L),
                /* pollDelayStart = */ maxOf(pluginConnConfig.getPollDelayStart(), 0L),
                /* pollDelayStop = */ maxOf(pluginConnConfig.getPollDelayStop(), 0L),
                /* retryCount = */ maxOf(pluginConnConfig.getRetryCount(), 0)
            ).let {
                // Only one request, for the shared client's base URL, is passed to the checker.
                PreConnectHolder.INSTANCE.startCheck(application, setOf(check), it)
            }
        }
        // AB Test
        ServerExperimentManager.getInstance().init()

        AppAsyncInit.startFrameMonitor(application)

        WebResourceManager.checkWebResourceIfEnabled()
    }
}
