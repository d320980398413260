/*
 * Handles the rewarded video or rewarded interstitial used by the download gate: it reports events
 * under the key held in adKey and decides on reward whether the pending download runs. The reward
 * flag in DownloadAdManager is raised in onAdDismissed and read in onRewarded, so the order of
 * these two events decides the payout.
 */
package app.ad.tracking

import com.tencent.matrix.trace.core.AppMethodBeat
import kotlin.jvm.internal.Ref.ObjectRef

import app.ads.mediation.callback.RewardedAdCallback
import app.util.CoroutineUtils
import app.util2.CommonUtils

/**
 * 激励视频、插页广告回调
 */
class RewardedAdEventListener(
    val manager: DownloadAdManager,
    val adKey: ObjectRef<String>
) : RewardedAdCallback {

    override fun onAdShown() {
        AppMethodBeat.i(41375)
        AdReporter.reportImpressionAdPage(adKey.element, "feed")
        AppMethodBeat.o(41375)
    }

    override fun onClick() {
        AppMethodBeat.i(41378)
        AdReporter.reportAdPageClick(adKey.element, "feed")
        AppMethodBeat.o(41378)
    }

    override fun onAdLoadFailed() {
        AppMethodBeat.i(41373)
        AdReporter.reportAdRequest(adKey.element, "feed", true, null)
        AppMethodBeat.o(41373)
    }

    override fun onRewarded() {
        AppMethodBeat.i(41371)
        if (CommonUtils.isActivityDestroyed(manager.mActivity)) {
            AppMethodBeat.o(41371)
            return
        }

        // Example: onAdDismissed followed by onRewarded grants one free download and runs the
        // callback; if onRewarded comes first, it finds the flag false, reports no reward and
        // drops the callback.
        if (manager.isPendingRewarded) {
            AdDownloadConfig.updateFreeCount(1)
            manager.pendingCallback?.onResult()
        }

        AdReporter.reportRewardAdResult(adKey.element, manager.isPendingRewarded)

        manager.pendingCallback = null
        manager.isPendingRewarded = false
        manager.downloadAdController?.loadAd("download")
        AppMethodBeat.o(41371)
    }

    override fun onAdDismissed() {
        AppMethodBeat.i(41362)
        if (manager.pendingCallback != null) {
            manager.isPendingRewarded = true
        }
        AppMethodBeat.o(41362)
    }

    /**
     * A failed show drops the pending download without running it.
     */
    override fun onAdFailed(errorCode: Int?, errorMessage: String?) {
        AppMethodBeat.i(41366)
        manager.pendingCallback = null
        manager.isPendingRewarded = false
        AdReporter.reportAdRequest(adKey.element, "feed", false, errorMessage)
        AppMethodBeat.o(41366)
    }
}
