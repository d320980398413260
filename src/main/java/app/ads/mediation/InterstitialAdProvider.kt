package app.ads.mediation

import android.app.Activity
import app.ads.mediation.callback.AdCallback
import com.zeus.gmc.sdk.mobileads.mintmediation.interstitial.InterstitialAd

/**
 * The interstitial placement: loads and shows through the mediation SDK's InterstitialAd, whose
 * listener (MintWrapper.interstitialListener) hears whether an ad came and what became of it.
 */
class InterstitialAdProvider(val callback: AdCallback?) : AdProvider() {
    fun initAd2() {
        initAd()
    }

    override fun loadAd(scene: String) {
        callback?.onLoadStarted(PID, scene, true)
        InterstitialAd.loadAd()
    }

    override fun isReady(scene: String): Boolean = InterstitialAd.isReady()

    override fun showAd(activity: Activity, scene: String) {
        InterstitialAd.showAd(scene)
    }

    companion object {
        const val PID = "interstitial"
    }
}
