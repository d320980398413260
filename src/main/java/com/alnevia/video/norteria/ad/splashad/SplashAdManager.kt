/*
 * Decides when to show a full-screen open ad on cold and warm starts by watching every activity's
 * lifecycle together with the onStart of an observed lifecycle owner. The activity callbacks track
 * the current and paused activity, count live transition activities and note launches through
 * SchemeFilterActivity. onStart then shows a warm-start ad at once, defers it until the last
 * transition activity is destroyed, or skips it for login, ad, cache, share or splash screens.
 * tryShowAd applies the frequency rules from OpenInsertConfigManager and, if an ad is loaded,
 * shows it directly or routes to the warm page. All state lives in this one object and is shared
 * by both callback streams.
 */
package com.alnevia.video.norteria.ad.splashad

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.adsdk.common.stat.report.AdReporter
import com.alibaba.android.arouter.launcher.ARouter
import app.util.ActivityStack
import com.app.video.slide.ad.AdStrategyManager
import ad.report.bridge.AdReadyReporter
import ad.splash.config.OpenInsertConfigManager
import com.zeus.gmc.sdk.mobileads.mintmediation.splash.SplashAd
import com.alnevia.cache.CacheManagerActivity
import com.alnevia.homepage.SplashActivity
import com.alnevia.homepage.WarmActivity
import com.alnevia.push.PushTransitionActivity
import com.alnevia.router.SchemeFilterActivity
import com.alnevia.video.norteria.VerticalVideoDetailActivity
import miui.common.log.LogRecorder

object SplashAdManager : DefaultLifecycleObserver, Application.ActivityLifecycleCallbacks {
    /**
     * Set on every start and resume and cleared on every destroy, so it can be null while another
     * activity is still visible.
     */
    var currentActivity: Activity? = null
    /**
     * Holds the last paused activity until it stops, so it is non-null only between a pause and
     * the matching stop.
     */
    var pausedActivity: Activity? = null
    /**
     * Incremented on creation and decremented on destruction of each transition activity; a
     * deferred warm-start ad waits until it returns to zero.
     */
    private var transitionActivityCount = 0
    /**
     * True from the creation of a SchemeFilterActivity until that activity is destroyed or a
     * transition activity is created; while true, onStart shows no warm ad.
     */
    var schemeFilterLaunch = false
        private set
    /**
     * Consumed by the next onStart, which then skips the ad once.
     */
    private var hasStreamExtra = false
    /**
     * Cleared by the next onStart, or by a pause more than 5000 ms after lastPauseTime.
     */
    var suppressAdOnStart = false
    var lastPauseTime = 0L
    /**
     * Set when onStart finds a transition activity on top and consumed when
     * transitionActivityCount reaches zero.
     */
    private var pendingWarmStart = false

    /**
     * Created on first use.
     */
    private val adCache: AdReporter by lazy { AdReadyReporter() }

    /**
     * An ad is shown only if both the shared frequency gate and the scene gate pass and SplashAd
     * reports a loaded ad.
     */
    fun tryShowAd(activity: Activity, scene: String, showSplash: Boolean) {
        LogRecorder.d(3, "SplashAdManager", "checkShowAd,scene:$scene  showSplash:$showSplash")
        val configManager = OpenInsertConfigManager
        val currentTimeMillis = System.currentTimeMillis()
        // Total show count and minimal interval over cold and warm starts together
        val withinFrequency = if (!configManager.getConfig().isEnabled()) {
            false
        } else if (AdStrategyManager.getStrategy() == "heavy") {
            if (configManager.getConfig().getHeavyTotalLimit() != 0 &&
                configManager.getColdShowCount() + configManager.getWarmShowCount() >= configManager.getConfig().getHeavyTotalLimit()
            ) {
                false
            } else {
                // A value of 0 disables a limit or interval. Example: interval 30 gives 30000 ms;
                // with last cold show at 100000, last warm show at 120000 and now 140000, 20000 <
                // 30000, so the gate fails.
                configManager.getConfig().getHeavyInterval() == 0 ||
                    configManager.getConfig().getHeavyInterval() * 1000 <= currentTimeMillis - Math.max(configManager.getLastColdShowTime(), configManager.getLastWarmShowTime())
            }
        } else {
            if (configManager.getConfig().getLightTotalLimit() != 0 &&
                configManager.getColdShowCount() + configManager.getWarmShowCount() >= configManager.getConfig().getLightTotalLimit()
            ) {
                false
            } else {
                configManager.getConfig().getLightInterval() == 0 ||
                    configManager.getConfig().getLightInterval() * 1000 <= currentTimeMillis - Math.max(configManager.getLastColdShowTime(), configManager.getLastWarmShowTime())
            }
        }
        // Interval and count limits of the given scene
        val shouldShow = withinFrequency && when (scene) {
            "warmstart" -> if (AdStrategyManager.getStrategy() == "heavy") {
                (configManager.getConfig().getHeavyWarmInterval() == 0 ||
                    currentTimeMillis - configManager.getLastWarmShowTime() >= configManager.getConfig().getHeavyWarmInterval() * 1000) &&
                    (configManager.getConfig().getHeavyWarmLimit() == 0 ||
                        configManager.getWarmShowCount() < configManager.getConfig().getHeavyWarmLimit())
            } else {
                (configManager.getConfig().getLightWarmInterval() == 0 ||
                    currentTimeMillis - configManager.getLastWarmShowTime() >= configManager.getConfig().getLightWarmInterval() * 1000) &&
                    (configManager.getConfig().getLightWarmLimit() == 0 ||
                        configManager.getWarmShowCount() < configManager.getConfig().getLightWarmLimit())
            }
            "coldstart" -> if (AdStrategyManager.getStrategy() == "heavy") {
                (configManager.getConfig().getHeavyColdInterval() == 0 ||
                    currentTimeMillis - configManager.getLastColdShowTime() >= configManager.getConfig().getHeavyColdInterval() * 1000) &&
                    (configManager.getConfig().getHeavyColdLimit() == 0 ||
                        configManager.getColdShowCount() < configManager.getConfig().getHeavyColdLimit())
            } else {
                (configManager.getConfig().getLightColdInterval() == 0 ||
                    currentTimeMillis - configManager.getLastColdShowTime() >= configManager.getConfig().getLightColdInterval() * 1000) &&
                    (configManager.getConfig().getLightColdLimit() == 0 ||
                        configManager.getColdShowCount() < configManager.getConfig().getLightColdLimit())
            }
            else -> false
        }

        if (shouldShow) {
            // Readiness is reported whether or not an ad is loaded, except when the caller is a
            // WarmActivity.
            val isAdReady = SplashAd.isReady()
            if (activity !is WarmActivity) {
                adCache.reportAdReady("open_page", scene, isAdReady)
            }
            if (isAdReady) {
                LogRecorder.d(3, "SplashAdManager", "shouldShow,scene:$scene")
                // In this case the ad is not shown here; the app navigates to the warm page with
                // no transition animation, and the given activity goes unused.
                if (scene == "warmstart" && showSplash) {
                     ARouter.getInstance().build("/app/warm")
                         .withTransition(0, 0)
                         .navigation()
                } else {
                    SplashAd.showAd(activity, scene)
                }
            }
        }
    }

    fun isTransitionActivity(activity: Activity): Boolean {
        return activity is PushTransitionActivity || activity is VerticalVideoDetailActivity
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (activity is SchemeFilterActivity) {
            schemeFilterLaunch = true
            // Recorded at creation because onStart consults it before this activity's own destroy
            // callback runs.
            hasStreamExtra = activity.intent?.getParcelableExtra<Uri>(Intent.EXTRA_STREAM) != null
        }

        if (isTransitionActivity(activity)) {
            // Opening a transition activity ends the scheme-filter launch, so a later onStart is
            // no longer blocked by it.
            transitionActivityCount++
            schemeFilterLaunch = false
        }
        // A new activity created while SplashActivity is paused but not yet stopped is treated as
        // the splash handing over, which triggers the cold-start check.
        pausedActivity?.let {
            if (it is SplashActivity) tryShowAd(it, "coldstart", false)
        }
    }

    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityPaused(activity: Activity) {
        pausedActivity = activity
        // The suppression expires if this pause comes more than 5 seconds after lastPauseTime.
        if (suppressAdOnStart && System.currentTimeMillis() - lastPauseTime > 5000) {
            suppressAdOnStart = false
        }
    }

    override fun onActivityStopped(activity: Activity) {
        pausedActivity = null
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        if (isTransitionActivity(activity)) {
            transitionActivityCount--
            if (transitionActivityCount == 0 && pendingWarmStart) {
                pendingWarmStart = false
                tryShowAd(activity, "warmstart", false)
            }
        } else if (activity is SchemeFilterActivity) {
            // A scheme-filter launch without a stream Uri gets a warm ad through the warm page
            // when it closes; the flag is reset either way.
            if (schemeFilterLaunch &&
                activity.intent?.getParcelableExtra<Uri>(Intent.EXTRA_STREAM) == null
            ) {
                tryShowAd(activity, "warmstart", true)
            }
            schemeFilterLaunch = false
        }
        currentActivity = null
    }

    /**
     * The checks run in order and each early return leaves pendingWarmStart untouched; only the
     * stream and suppress flags are consumed on the way.
     */
    override fun onStart(owner: LifecycleOwner) {
        val activity = ActivityStack.getTopActivity()
        val top = activity?.javaClass?.name
        if (hasStreamExtra) {
            // A share intent carrying a stream was just opened, skip this start once
            hasStreamExtra = false
            return
        }
        // Suppresses exactly one start.
        if (suppressAdOnStart) {
            suppressAdOnStart = false
            return
        }
        if (top != null) {
            // Login screens and known full-screen ad activities on top mean no warm ad this time.
            when (top) {
                "com.alnevia.account.login.PhoneActivity",
                "com.alnevia.account.login.LoginPageActivity",
                "com.facebook.CustomTabActivity",
                "com.facebook.CustomTabMainActivity",
                "com.facebook.FacebookActivity" -> {
                    LogRecorder.d(4, "SplashAdManager", "login page :$top")
                    return
                }
                "com.zeus.gmc.sdk.mobileads.columbus.ad.interstitialad.ColumbusActivity",
                "com.applovin.adview.AppLovinFullscreenActivity",
                "com.unity3d.services.ads.adunit.AdUnitActivity" -> {
                    LogRecorder.d(4, "SplashAdManager", "ad is shown :$top")
                    return
                }
            }
        }
        // A substring match catches any remaining activity class from these packages.
        if (top?.contains("com.google") == true || top?.contains("com.facebook.ads") == true) {
            LogRecorder.d(4, "SplashAdManager", "ad is shown :${top.orEmpty()}")
            return
        }
        // Checks currentActivity rather than the top of ActivityStack.
        if (currentActivity is CacheManagerActivity) {
            LogRecorder.d(3, "SplashAdManager", "current is CacheManager")
            return
        }
        // When a transition activity is on top, the ad is deferred to onActivityDestroyed instead
        // of being shown now.
        if (activity != null && isTransitionActivity(activity)) {
            pendingWarmStart = true
        } else {
            currentActivity?.let {
                // The splash and warm pages already cover the start, and a running scheme-filter
                // launch is handled when that activity is destroyed.
                if (it is SplashActivity || it is WarmActivity || schemeFilterLaunch) return@let
                tryShowAd(it, "warmstart", true)
            }
        }
    }
}
