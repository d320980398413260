package app.ads.mediation

import app.ads.mediation.callback.RewardedAdCallback

/** The rewarded video placement; with no ad network, every load reports no fill. */
class RewardedVideoProvider(val listener: RewardedAdCallback?) : AdProvider() {
    override fun loadAd(scene: String) {
        listener?.onAdLoadFailed()
    }
}
