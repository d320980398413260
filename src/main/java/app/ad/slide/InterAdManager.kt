package app.ad.slide

import android.app.Activity
import app.ads.mediation.InterstitialFeedAd
import com.zeus.gmc.sdk.mobileads.mintmediation.interstitial.InterstitialAd
import com.zeus.gmc.sdk.mobileads.mintmediation.interstitial.InterstitialAdListener
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.error.Error
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.model.Scene

/**
 * Shows the mediation SDK's interstitial over the slide feed. onResult hears true when nothing
 * could be shown (no ad ready, or the SDK failed to show it) and false once it showed; it is
 * called once per showAd.
 */
object InterAdManager {
    fun showAd(activity: Activity, onResult: (Boolean) -> Unit) {
        if (activity.isFinishing || !InterstitialAd.isReady()) {
            onResult(true)
            return
        }
        // The SDK forwards its interstitial events to the feed's listener (MintWrapper), so the
        // outcome of this show is taken from there; later events go to the previous listener.
        val previous = InterstitialFeedAd.listener
        InterstitialFeedAd.listener = object : InterstitialAdListener {
            override fun onInterstitialAdAvailabilityChanged(available: Boolean) {
                previous?.onInterstitialAdAvailabilityChanged(available)
            }

            override fun onInterstitialAdShowed(scene: Scene) {
                InterstitialFeedAd.listener = previous
                onResult(false)
                previous?.onInterstitialAdShowed(scene)
            }

            override fun onInterstitialAdShowFailed(scene: Scene, error: Error) {
                InterstitialFeedAd.listener = previous
                onResult(true)
                previous?.onInterstitialAdShowFailed(scene, error)
            }

            override fun onInterstitialAdClosed(scene: Scene) {
                previous?.onInterstitialAdClosed(scene)
            }

            override fun onInterstitialAdClicked(scene: Scene) {
                previous?.onInterstitialAdClicked(scene)
            }
        }
        InterstitialAd.showAd("")
    }
}
