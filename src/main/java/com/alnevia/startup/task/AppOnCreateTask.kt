/*
 * Performs the main-process part of Application.onCreate once the sensor, network, router and
 * CoroutineFacebookTask tasks have run. It creates the user session, tracks activities, wires
 * providers into the tracking, image, push and protocol singletons, and sets analytics according
 * to privacy state. It sets mainProcessOnly and waitForCompletion, shares the condition key
 * condition.app.onCreate with AppSensorTask, and AppCreateAsyncInitTask depends on it.
 */
package com.alnevia.startup.task

import android.app.Application
import android.content.Context
import androidx.lifecycle.ProcessLifecycleOwner
import com.foundation.startup.task.StartupNode
import com.foundation.startup.task.StartupTask
import com.protocol.sdk.config.ProtocolConfig
import app.lifecycle.ActivityTracker
import app.account.AccountManager2 as UserSession
import app.abtest2.RemoteConfig as FirebaseRemoteConfigHelper
import app.abtest2.AbTestLazy as RemoteConfigDelegate
import app.adjust.AdjustWrapper
import app.privacy.PrivacyUtils
import app.push.config.PushConfigManager
import com.alnevia.report.cloud.CloudReportManager
import app.settings.store.FirebaseReporter
import app.startup.providers.DataProvider
import app.startup.providers.PushConfigProvider
import app.startup.providers.SettingsProvider
import app.startup.providers.StoreProvider
import app.image.loader.VideoImageLoader
import com.alnevia.video.slide.ad.splash.SplashAdSwitch
import com.alnevia.video.norteria.ad.splashad.SplashAdManager
import sdk.common.image.ImageLoader
import app.report2.EventTracker

class AppOnCreateTask : StartupTask() {
    override val mainProcessOnly: Boolean = true
    override val waitForCompletion: Boolean = true
    override val conditionKey: String? = "condition.app.onCreate"
    override fun getName(): String = name
    private val name: String = "AppOnCreateTask"

    // remote config value for the push dark-mode strategy
    val mPushDarkmodeStrategy by RemoteConfigDelegate(true, FirebaseRemoteConfigHelper.PushDarkmode::class.java)

    override fun dependencies(): MutableList<Class<out StartupNode<*>>>? {
        return mutableListOf(
            AppSensorTask::class.java,
            AppNetTask::class.java,
            ARouterTask::class.java,
            CoroutineFacebookTask::class.java
        )
    }

    override fun execute(context: Context): Any? {
        (context as Application).let { app ->
            // touching the holder creates the session singleton
            UserSession.SessionHolder.INSTANCE
            app.registerActivityLifecycleCallbacks(ActivityTracker())
        }
        EventTracker.factory = StoreProvider
        // While consent is pending, Firebase analytics collection and cloud reporting are switched
        // off and Adjust is initialized with false; otherwise Adjust gets true and the other two
        // settings are left as they are.
        if (PrivacyUtils.isPrivacyPending(context)) {
            FirebaseReporter.getFirebaseAnalytics().setAnalyticsCollectionEnabled(false)
            CloudReportManager.InstanceHolder.INSTANCE.reportEnabled = false
            AdjustWrapper.initialize(context,false)
        } else {
            AdjustWrapper.initialize(context, true)
        }
        ImageLoader.dataProvider = DataProvider
        // Receives this task itself, which holds mPushDarkmodeStrategy.
        PushConfigManager.configFactory = PushConfigProvider(this)
        ProtocolConfig.instance.let {
            it.appContext = context.applicationContext
            // ProcessConfig is left disabled here, while its context, image loader and settings
            // provider are still filled in.
            it.enabled = false
            it.imageLoader = VideoImageLoader()
            it.settingsProvider = SettingsProvider
        }
        // splash ads follow the activity and process lifecycle when enabled
        if (SplashAdSwitch.isEnabled()) {
            // SplashAdManager is registered both for activity callbacks and as a
            // ProcessLifecycleOwner observer; when the switch is off, neither is added.
            context.registerActivityLifecycleCallbacks(SplashAdManager)
            ProcessLifecycleOwner.get().lifecycle.addObserver(SplashAdManager)
        }
        return null
    }
}
