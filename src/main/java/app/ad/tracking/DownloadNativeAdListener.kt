/*
 * Relays the download native ad's events. A prepared provider starts its first native load, and
 * shown, failed and clicked events are reported under "native-dl" when the manager's source is 0
 * and under "native-share" otherwise.
 */
package app.ad.tracking

import com.tencent.matrix.trace.core.AppMethodBeat

import app.ads.mediation.callback.AdCallback

class DownloadNativeAdListener(val manager: DownloadAdManager) : AdCallback {
    override fun onAdPrepared(pid: String) {
        AppMethodBeat.i(41670)
        // Start and completion events do nothing; this prepared event is the one that starts
        // native loading after initAd in DownloadAdManager.
        manager.nativeAdManager?.loadNativeAd(manager.mActivity)
        AppMethodBeat.o(41670)
    }

    override fun onLoadStarted(pid: String, scene: String, isMint: Boolean) {
        AppMethodBeat.i(41677)
        AppMethodBeat.o(41677)
    }

    override fun onAdShown(pid: String, scene: String) {
        AppMethodBeat.i(41692)
        // source is read when the event arrives, so the label follows the from value of the last
        // gate check, not the value at construction.
        AdReporter.reportImpressionAdPage(if (manager.source == 0) "native-dl" else "native-share", "feed")
        AppMethodBeat.o(41692)
    }

    override fun onAdFailed(pid: String, scene: String, isMint: Boolean, reason: String?) {
        AppMethodBeat.i(41687)
        // Failures are labelled dl or share according to the source.
        AdReporter.reportAdRequest(if (manager.source == 0) "native-dl" else "native-share", "feed", isMint, reason)
        AppMethodBeat.o(41687)
    }

    override fun onAdCompleted(pid: String, scene: String) {
        AppMethodBeat.i(41702)
        AppMethodBeat.o(41702)
    }

    override fun onAdClicked(pid: String, scene: String) {
        AppMethodBeat.i(41696)
        AdReporter.reportAdPageClick(if (manager.source == 0) "native-dl" else "native-share", "feed")
        AppMethodBeat.o(41696)
    }
}
