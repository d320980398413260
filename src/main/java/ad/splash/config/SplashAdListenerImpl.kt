/*
 * Logs each splash ad callback and forwards clicks and impressions to an AdReadyReporter under
 * "open_page". When an ad shows, it first bumps the cold- or warm-start count and time in
 * OpenInsertConfigManager. When an ad is dismissed, loading of the next splash ad starts.
 */
package ad.splash.config

import com.zeus.gmc.sdk.mobileads.mintmediation.splash.SplashAd
import com.zeus.gmc.sdk.mobileads.mintmediation.splash.SplashAdListener
import ad.report.bridge.AdReadyReporter
import miui.common.log.LogRecorder

class SplashAdListenerImpl : SplashAdListener {
    // Reports the splash ad's clicks and impressions (as the splash manager's ad reporter does).
    private val adReporter by lazy { AdReadyReporter() }

    override fun onSplashAdClicked(scene: String?) {
        LogRecorder.d(3, "SplashAdManager", "onSplashAdClicked:$scene")
        // A null scene is logged but not reported.
        scene?.let {
            adReporter.onClick("open_page", scene)
        }
    }

    override fun onSplashAdDismissed(scene: String?) {
        LogRecorder.d(3, "SplashAdManager", "onSplashAdDismissed:$scene")
        // Dismissal triggers the load of the next splash ad.
        SplashAd.loadAd()
    }

    override fun onSplashAdFailed(error: String) {
        LogRecorder.d(3, "SplashAdManager", "onSplashAdFailed:$error")
    }

    override fun onSplashAdLoad() {
        LogRecorder.d(3, "SplashAdManager", "onSplashAdLoad")
    }

    override fun onSplashAdShowFailed(scene: String?, error: String?) {
        LogRecorder.d(3, "SplashAdManager", "onSplashAdShowFailed:$scene  :$error")
    }

    override fun onSplashAdShowed(scene: String?) {
        LogRecorder.d(3, "SplashAdManager", "onSplashAdShowed:$scene")
        scene?.let {
            with(OpenInsertConfigManager) {
                // Other scene values update no counter but still reach the impression report.
                when(scene) {
                    "coldstart" -> {
                        // The increment reads through the getter and writes back through the
                        // setter, so the new count goes straight to storage.
                        coldStartCount ++
                        coldStartTime = System.currentTimeMillis()
                    }
                    "warmstart" -> {
                        warmStartCount ++
                        warmStartTime = System.currentTimeMillis()
                    }
                }
            }

            adReporter.onImpression("open_page", scene)
        }
    }

    override fun onSplashAdTick(millisUntilFinished: Long) {
        LogRecorder.d(3, "SplashAdManager", "onSplashAdTick   millisUntilFinished:$millisUntilFinished")
    }
}
