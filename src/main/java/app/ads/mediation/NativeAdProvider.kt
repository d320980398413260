package app.ads.mediation

import android.app.Activity
import app.ads.WrappedAdInfo
import app.ads.mediation.callback.AdCallback

/**
 * A native ad placement with its own small cache. With no ad network, a load reports no fill and
 * the cache stays empty.
 */
class NativeAdProvider(
    val placementId: String,
    val contentUrls: List<String>?,
    val callback: AdCallback?,
) {
    private val cache = ArrayDeque<WrappedAdInfo>()
    var initialized = false
        private set

    fun initAd() {
        initialized = true
    }

    fun loadAd(scene: String) {
        callback?.onLoadStarted(placementId, scene, true)
        callback?.onAdRequestResult(placementId, scene, false, "no fill")
        callback?.onAdFailed(placementId, scene, true, "no fill")
    }

    fun loadNativeAd(activity: Activity) {
        loadAd("download")
    }

    fun isReady(scene: String): Boolean = cache.isNotEmpty()

    fun getAd(): WrappedAdInfo? = cache.removeFirstOrNull()

    /** Frees the cached ads; the placement must be initialised again before the next load. */
    fun destroy() {
        cache.clear()
        initialized = false
    }
}
