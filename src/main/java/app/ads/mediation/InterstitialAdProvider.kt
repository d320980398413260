package app.ads.mediation

import app.ads.mediation.callback.AdCallback

/** The interstitial placement; with no ad network, every load reports no fill. */
class InterstitialAdProvider(val callback: AdCallback?) : AdProvider() {
    fun initAd2() {
        initAd()
    }

    override fun loadAd(scene: String) {
        callback?.onLoadStarted(PID, scene, true)
        callback?.onAdFailed(PID, scene, true, "no fill")
    }

    companion object {
        const val PID = "interstitial"
    }
}
