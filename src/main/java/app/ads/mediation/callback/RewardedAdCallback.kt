package app.ads.mediation.callback

/** Events of a rewarded ad; every event has an empty default. */
interface RewardedAdCallback {
    fun onAdShown() {}

    fun onClick() {}

    fun onAdLoadFailed() {}

    fun onRewarded() {}

    fun onAdDismissed() {}

    fun onAdFailed(errorCode: Int?, errorMessage: String?) {}
}
