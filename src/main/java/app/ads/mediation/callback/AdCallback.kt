package app.ads.mediation.callback

/**
 * Events of one ad placement (pid) in one scene. Every event has an empty default, so a listener
 * overrides only the ones it reports.
 */
interface AdCallback {
    fun onAdPrepared(pid: String) {}

    fun onLoadStarted(pid: String, scene: String, isMint: Boolean) {}

    fun onAdRequestResult(pid: String, scene: String, isSuccess: Boolean, errMsg: String?) {}

    fun onAdFetched(pid: String, scene: String) {}

    fun onAdShown(pid: String, scene: String) {}

    fun onAdShown(pid: String, scene: String, isThirdPartAd: Boolean) {}

    fun onAdClicked(pid: String, scene: String) {}

    fun onAdFailed(pid: String, scene: String) {}

    fun onAdFailed(pid: String, scene: String, isMint: Boolean, reason: String?) {}

    fun onAdCompleted(pid: String, scene: String) {}

    fun onAdClosed(pid: String) {}
}
