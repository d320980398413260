package app.ads.mint.core.callback

/**
 * The mint side's names for the events of one ad placement (pid) in one scene. It is also a
 * mediation AdCallback: the mediation events are passed on to these, so a reporter written
 * against this interface can be handed to the mediation providers.
 */
interface AdCallback : app.ads.mediation.callback.AdCallback {
    fun onPreload(pid: String)

    /** Whether the ad came back ready. */
    fun onReady(pid: String, scene: String, isReady: Boolean)

    fun onRequest(pid: String, scene: String, isReward: Boolean, unitId: String?)

    fun onFetchFailed(pid: String, scene: String)

    fun onClick(pid: String, scene: String)

    fun onImpression(pid: String, scene: String)

    override fun onAdPrepared(pid: String) = onPreload(pid)

    override fun onLoadStarted(pid: String, scene: String, isMint: Boolean) =
        onRequest(pid, scene, false, null)

    override fun onAdRequestResult(pid: String, scene: String, isSuccess: Boolean, errMsg: String?) =
        onReady(pid, scene, isSuccess)

    override fun onAdFailed(pid: String, scene: String) = onFetchFailed(pid, scene)

    override fun onAdClicked(pid: String, scene: String) = onClick(pid, scene)

    override fun onAdShown(pid: String, scene: String) = onImpression(pid, scene)
}
