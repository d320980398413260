/*
 * Implements an ad callback that turns ready, request, click and impression events into reports.
 * Ready results are built into an "ad_ready" request, and the other events go to AdReporter.
 * Preload and fetch-failure events report nothing.
 */
package ad.report.bridge

import app.ads.mint.core.callback.AdCallback
import app.report.ReportRequest
import app.report.SensorsDataWrapper
import app.ad.tracking.AdReporter

class AdReadyReporter : AdCallback {
    override fun onPreload(pid: String) {
    }

    /**
     * 广告准备结果上报
     */
    override fun onReady(pid: String, scene: String, isReady: Boolean) {
        // params stays empty; extras carries result as "1" or "0", plus the pid and scene.
        val params = HashMap<String, String>()
        val extras = HashMap<String, String>()
        extras["result"] = if (isReady) "1" else "0"
        extras["pid"] = pid
        extras["scene"] = scene
        // The wrapper's current reportEnabled flag is read on every call and passed into the
        // request.
        val report = SensorsDataWrapper.getInstance().reportEnabled
        val report2 = ReportRequest(
            "ad_ready", params, null, null, null, extras, null, null,
            false, false, true, report, false, false
        )
        // silent is set explicitly before report() sends the request.
        report2.silent = false
        report2.report()
    }

    override fun onRequest(pid: String, scene: String, isReward: Boolean, unitId: String?) {
        AdReporter.reportAdRequest(pid, scene, isReward, unitId)
    }

    override fun onFetchFailed(pid: String, scene: String) {
    }

    /**
     * 点击事件上报
     */
    override fun onClick(pid: String, scene: String) {
        AdReporter.reportAdPageClick(pid, scene)
    }

    /**
     * 展示事件上报
     */
    override fun onImpression(pid: String, scene: String) {
        AdReporter.reportImpressionAdPage(pid, scene)
    }
}
