/*
 * Receives the mediation provider's ad events for NativeAdManager2 and turns them into reports,
 * reloads and notifications. A closed ad schedules a delayed reload through requestAds. Each
 * request result is reported and lowers the provider's loadingCount. On success, the first waiting
 * pid is popped from cachedPids and posted on native_common_ad_insert. Clicks are reported for
 * every pid, but fetches only for discover_search.
 */
package app.ad.nativead

import app.ads.mediation.callback.AdCallback
import app.ad.tracking.AdReporter
import common.core.event.EventBus
import miui.common.log.LogRecorder

internal class AdLoadListener(manager: NativeAdManager2) : AdCallback {
    private val manager = manager

    override fun onAdClosed(pid: String) {
        manager.requestAds()
    }

    override fun onAdRequestResult(pid: String, scene: String, isSuccess: Boolean, errMsg: String?) {
        AdReporter.reportAdRequest("native_common", "", isSuccess, errMsg)
        manager.nativeLoader?.loadingCount--
        LogRecorder.d(3, "NativeAdLoadManager", "onAdRequest() -> success=$isSuccess, errMsg=$errMsg")
        if (isSuccess) {
            // Hand the freshly loaded ad to the most recently waiting pid
            val cachePid = manager.cachedPids.getOrNull(0)
            cachePid?.let {
                manager.cachedPids.removeAt(0)
                EventBus.getInstance().with<String>("native_common_ad_insert").postValue(it)
                LogRecorder.d(3, "NativeAdLoadManager", "onAdRequest() -> remove cachePid=$cachePid")
            }
        }
    }

    override fun onAdFailed(pid: String, scene: String) {}

    override fun onAdClicked(pid: String, scene: String) {
        AdReporter.reportAdPageClick(pid, "", pid)
    }

    override fun onAdShown(pid: String, scene: String, isThirdPartAd: Boolean) {}

    override fun onAdFetched(pid: String, scene: String) {
        if (pid == "discover_search") {
            AdReporter.reportImpressionAdPage(pid, "")
        }
    }
}
