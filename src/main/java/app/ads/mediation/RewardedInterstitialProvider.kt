package app.ads.mediation

import app.ads.mediation.callback.RewardedAdCallback

/** The rewarded interstitial placement; with no ad network, every load reports no fill. */
class RewardedInterstitialProvider(val listener: RewardedAdCallback?) : AdProvider() {
    override fun loadAd(scene: String) {
        listener?.onAdLoadFailed()
    }
}
