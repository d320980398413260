/*
 * Runs one-time service setup at app start and, separately, an optional frame-jank monitor.
 * initServices guards itself with a flag and creates several singletons early. It starts the
 * remote config refresh and a Firebase fetch, registers a network listener and sets up QUIC image
 * loading when enabled, all inside one runCatching so that a failure is reported rather than
 * thrown. After that block, even when it failed, it launches the delayed initialization in the app
 * scope. startFrameMonitor waits eight seconds and skips low-end devices; when the remote jank
 * config is on, it registers a FrameTracer once, points every detector at a shared listener and
 * starts them all.
 */
package app.startup

import android.app.Application
import android.content.Context
import android.os.SystemClock
import app.lifecycle.AppConfig
import app.abtest.RemoteConfigHelper
import app.abtest.TaskCompleteListener
import app.account.AccountManager2
import app.game.guide.loadResource
import app.game.guide.TabStrategy
import app.report.NetworkChangeListener
import app.error.ErrorReporter
import app.jank.JankMonitor
import app.jank.report.FrameIssueListener
import app.util.CoroutineUtils
import app.util.StorageUtils
import app.coroutine.AppDispatchers
import base.net.AppExecutorManager
import base.net.QuicHost
import app.util4.LocaleInfo
import com.funnypuri.client.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.alnevia.NewsApplication
import com.alnevia.common.monitor.tracer.FrameTracer
import com.alnevia.utils.asyncInflate.AsyncLayoutManager
import com.alnevia.video.norteria.SlideLoaderManager
import app.util3.AppUtils
import miui.common.log.LogRecorder
import miui.common.network.NetworkManager
import outline.Outlines
import kotlinx.coroutines.launch

object AppAsyncInit {
    /**
     * Set at the start of initServices, so later calls return at once, even if the first run
     * failed partway.
     */
    var initialized = false

    internal suspend fun startFrameMonitor(context: Context) {
        // Waits 8000 ms before any check; after that, low-end devices return without registering
        // anything.
        CoroutineUtils.delay(8000L)
        if (StorageUtils.isLowEndDevice(context)) {
            return
        }
        val config = RemoteConfigHelper.configStore.getConfig("app_jank", RemoteConfigHelper.JankConfig::class.java)
        if (config.isEnabled()) {
            JankMonitor.issueListener = FrameIssueListener()
            // The threshold is raised to at least 100 ms: a configured 30 becomes 100, while 250
            // stays 250.
            val minDuration = maxOf(config.getThresholdMs(), 100L)
            // The maximum is raised to at least 50000 ms: a configured 20000 becomes 50000, while
            // 60000 stays 60000.
            val maxDuration = maxOf(config.getMaxJankMs(), 50000L)
            val tracer = FrameTracer(minDuration, maxDuration)
            // only one tracer per tag is registered
            val existing = JankMonitor.detectors.firstOrNull { it.tag == tracer.tag }
            // A detector already registered under the same tag stays in place and is only logged,
            // so repeated calls do not add duplicate tracers.
            if (existing != null) {
                LogRecorder.d(
                    6,
                    "PerformanceMonitor",
                    Outlines.appendAndBuild(Outlines.newBuilder("tracer with tag ["), tracer.tag, "] is already exist")
                )
            } else {
                JankMonitor.detectors.add(tracer)
            }
            // Every registered detector, including ones added earlier, gets the listener that was
            // just assigned.
            for (issueTracer in JankMonitor.detectors) {
                issueTracer.setListener(JankMonitor.issueListener)
            }
            JankMonitor.initialized = true
            if (!JankMonitor.initialized) {
                throw Outlines.illegalState("should call init() first", 50709)
            }
            // Starts all registered detectors, not only the new tracer.
            for (issueTracer in JankMonitor.detectors) {
                issueTracer.start()
            }
        }
    }

    fun initServices(application: Application) {
        if (initialized) {
            return
        }
        initialized = true

        // The first failure skips the rest of this block and is reported; the delayed init below
        // still runs.
        runCatching {
            // Called only for its side effects; the result is discarded.
            AppUtils.getCommonParams()

            // reading the instance creates it early
            SlideLoaderManager.InstanceHolder.INSTANCE

            LocaleInfo.language

            // reading the instance creates it early
            AccountManager2.getInstance()
            RemoteConfigHelper.refreshTopicList()

            // Config cache loading runs in the app scope, so initServices does not wait for it.
            CoroutineUtils.launch(AppDispatchers.appScope()) {
                RemoteConfigHelper.RemoteConfigCache.initAllConfig(RemoteConfigHelper.getAllConfigs(), false)
            }
            // Nested runCatching: a Firebase setup failure is dropped without a report, and the
            // outer block carries on.
            runCatching {
                // Start time handed to the completion listener; elapsedRealtime is not affected by
                // wall-clock changes.
                val elapsedRealtime = SystemClock.elapsedRealtime()
                val settings = FirebaseRemoteConfigSettings.Builder()
                    .setMinimumFetchIntervalInSeconds(43200L)
                    .build()
                val instance = FirebaseRemoteConfig.getInstance()
                instance.setDefaultsAsync(R.xml.firebase_remote_config_default)
                instance.setConfigSettingsAsync(settings)
                instance.fetchAndActivate().addOnCompleteListener(TaskCompleteListener(elapsedRealtime) as com.google.android.gms.tasks.OnCompleteListener<Boolean>)
            }
            val context: Context = NewsApplication.getAppContext()
            // Registered on the application context rather than an activity context.
            NetworkManager.getInstance(context.applicationContext).addListener(NetworkChangeListener.INSTANCE)

            AsyncLayoutManager.warmUp()

            val quicConfig = RemoteConfigHelper.configStore.getConfig("quic_image", RemoteConfigHelper.QuicImageConfig::class.java)
            // QUIC is set up only when the quic_image config is enabled; 443 is passed for both
            // port arguments, and useQuic is passed through unchanged.
            if (quicConfig.isEnabled()) {
                val useQuic = RemoteConfigHelper.configStore
                    .getConfig("quic_image", RemoteConfigHelper.QuicImageConfig::class.java)
                    .useQuic
                AppExecutorManager.getInstance().setup(
                    application,
                    listOf(QuicHost(AppConfig.QUIC_HOST, 443, 443)),
                    useQuic
                )
            }

            // Tab resources load on the work scope without blocking this call.
            if (TabStrategy.isTabValid()) {
                AppDispatchers.workScope().launch { TabStrategy.loadResource() }
            }
        }.onFailure { e ->
            ErrorReporter.INSTANCE.onError(e)
        }

        // Reached whether or not the block above failed.
        CoroutineUtils.launch(AppDispatchers.appScope()) { AsyncDelayedInit.asyncDelay(application) }
    }
}
