package app.ads.mediation

import android.app.Activity
import app.ads.WrappedAdInfo
import app.ads.mediation.callback.AdCallback
import com.zeus.gmc.sdk.mobileads.mintmediation.nativead.NativeAdLoader

/**
 * Keeps up to capacity common native ads ready for one placement. With no ad network built in,
 * every request reports no fill, so the cache stays empty.
 */
class NativeCommonAdProvider(
    val placementId: String,
    val contentUrls: List<String>?,
    val capacity: Int,
    val callback: AdCallback?,
) {
    private val cache = ArrayDeque<WrappedAdInfo>()
    var loadingCount = 0
    var nativeAdLoader: NativeAdLoader? = null
    var initialized = false
        private set

    fun initAd2() {
        initialized = true
    }

    fun isReady(scene: String): Boolean = cache.isNotEmpty()

    fun getAd(): WrappedAdInfo? = cache.removeFirstOrNull()

    /** With fillAll, asks for every free slot; otherwise for one, if there is room. */
    fun loadAds(activity: Activity, fillAll: Boolean) {
        if (!initialized) return
        val free = capacity - cache.size - loadingCount
        val count = if (fillAll) maxOf(0, free) else if (free > 0) 1 else 0
        repeat(count) {
            loadingCount++
            callback?.onLoadStarted(placementId, "", true)
            callback?.onAdRequestResult(placementId, "", false, "no fill")
        }
    }
}
