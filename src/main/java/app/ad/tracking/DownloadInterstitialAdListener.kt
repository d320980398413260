/*
 * Reports the plain interstitial's impressions, clicks and failures under "interstitial_dl", and
 * on completion pays out the download that the gate in DownloadAdManager is holding.
 */
package app.ad.tracking

import com.tencent.matrix.trace.core.AppMethodBeat

import app.ads.mediation.callback.AdCallback
import app.util.CoroutineUtils
import app.util2.CommonUtils

class DownloadInterstitialAdListener(val manager: DownloadAdManager) : AdCallback {

    override fun onAdPrepared(pid: String) {
        AppMethodBeat.i(41455)
        AppMethodBeat.o(41455)
    }

    override fun onLoadStarted(pid: String, scene: String, isMint: Boolean) {
        AppMethodBeat.i(41462)
        AppMethodBeat.o(41462)
    }

    override fun onAdShown(pid: String, scene: String) {
        AppMethodBeat.i(41465)
        AdReporter.reportImpressionAdPage("interstitial_dl", "feed")
        AppMethodBeat.o(41465)
    }

    override fun onAdFailed(pid: String, scene: String, isMint: Boolean, reason: String?){
        AppMethodBeat.i(41459)
        AdReporter.reportAdRequest("interstitial_dl", "feed", isMint, reason)
        AppMethodBeat.o(41459)
    }

    override fun onAdCompleted(pid: String, scene: String) {
        AppMethodBeat.i(41473)
        // Once the activity is destroyed, nothing is granted, the callback stays pending and no
        // reload is requested.
        if (CommonUtils.isActivityDestroyed(manager.mActivity)) {
            AppMethodBeat.o(41473)
            return
        }

        // Grants without checking isPendingRewarded, and the result below is always reported as
        // rewarded.
        AdDownloadConfig.updateFreeCount(1)

        manager.pendingCallback?.onResult()
        AdReporter.reportRewardAdResult("interstitial_dl", true)

        // Clearing after the call means a second completion finds no callback and does not run the
        // download again; the controller then reloads for the next gate check.
        manager.pendingCallback = null
        manager.isPendingRewarded = false

        manager.interstitialAdController?.loadAd("download")
        AppMethodBeat.o(41473)
    }

    override fun onAdClicked(pid: String, scene: String) {
        AppMethodBeat.i(41469)
        AdReporter.reportAdPageClick("interstitial_dl", "feed")
        AppMethodBeat.o(41469)
    }
}
