package app.ad.tracking

import app.report.ReportRequest
import app.report.SensorsDataWrapper
import java.util.HashMap
import app.ads.WrappedAdInfo as AdInfo2

object AdReporter {

    /**
     * position is added only when non-null, so the key is absent rather than present with no
     * value.
     */
    fun reportAdPageClick(pid: String, scene: String, position: String? = null) {
        // Click event in ad page
        val userObjectExtra = HashMap<String, Any>()
        userObjectExtra["pid"] = pid
        userObjectExtra["scene"] = scene
        if (position != null) {
            userObjectExtra["position"] = position
        }
        val request = ReportRequest(
            "click_in_ad_page", HashMap<String, Any>(), null, null, null, userObjectExtra,
            null, null, false, false, true, SensorsDataWrapper.get().reportEnabled, false, false
        )
        request.silent = false
        request.report()
    }

    fun reportImpressionAdPage(pid: String, scene: String) {
        // Impression event in ad page
        val builder = ReportRequest.Builder()
        // Without insert info for this pid, the impression is still reported, only without
        // before_video_duration and ad_position.
        val insertInfo = SlideAdLoadManager.instance.getAdPosition(pid)
        builder.eventName = "imp_ad_page"
        builder.addObjectExtra("pid", pid)
        builder.addObjectExtra("scene", scene)
        if (insertInfo != null) {
            builder.addObjectExtra("before_video_duration", insertInfo.playTime)
            // The reported position is offset by two: an insertInfo.position of 0 is sent as 2,
            // and 3 as 5.
            builder.addObjectExtra("ad_position", insertInfo.position + 2)
        }
        builder.enableForceReport()
        builder.build().report()
    }

    fun reportAdFetch(pid: String, open: Boolean) {
        // Request fetch for ad
        val userObjectExtra = HashMap<String, Any>()
        userObjectExtra["pid"] = pid
        userObjectExtra["is_open"] = open
        val request = ReportRequest(
            "ad_fetch", HashMap<String, Any>(), null, null, null, userObjectExtra,
            null, null, false, false, true, SensorsDataWrapper.get().reportEnabled, false, false
        )
        request.silent = false
        request.report()
    }

    fun reportRewardAdResult(pid: String, result: Boolean) {
        // Reward ad result
        val userObjectExtra = HashMap<String, Any>()
        userObjectExtra["pid"] = pid
        userObjectExtra["result"] = result
        val request = ReportRequest(
            "rv_ad_result", HashMap<String, Any>(), null, null, null, userObjectExtra,
            null, null, false, false, true, SensorsDataWrapper.get().reportEnabled, false, false
        )
        request.silent = false
        request.report()
    }

    fun reportAdRequest(pid: String, scene: String, result: Boolean, reason: String?) {
        // Request for ad
        val builder = ReportRequest.Builder()
        builder.eventName = "ad_quest"
        // The result goes out as the string "1" or "0", unlike reportRewardAdResult, which puts
        // the Boolean itself.
        builder.addObjectExtra("result", if (result) "1" else "0")
        builder.addObjectExtra("pid", pid)
        builder.addObjectExtra("scene", scene)
        // A null reason leaves the key out of the event.
        if (reason != null) {
            builder.addObjectExtra("reason", reason)
        }
        builder.enableForceReport()
        builder.build().report()
    }

    // ---- ads5: the feed ad loading reports of SlideAdLoadManager ----

    /** Result of the Mint SDK init: success, time it took, failure reason, and whether it was a real init (false for a repeated call). */
    fun reportInitResult(success: Boolean, costTime: Long, reason: String, realInit: Boolean) {
        val builder = ReportRequest.Builder()
        builder.eventName = "ad_init"
        builder.addObjectExtra("is_success", if (success) "1" else "0")
        builder.addObjectExtra("cost_time", costTime)
        builder.addObjectExtra("reason", reason)
        builder.addObjectExtra("is_init", if (realInit) "1" else "0")
        builder.enableForceReport()
        builder.build().report()
    }

    /** A feed native ad request starts; isFirst for the first ad of the feed. */
    fun reportLoadStart(isFirst: Boolean) {
        val builder = ReportRequest.Builder()
        builder.eventName = "ad_load_start"
        builder.addObjectExtra("is_first", if (isFirst) "1" else "0")
        builder.enableForceReport()
        builder.build().report()
    }

    /**
     * The outcome of a feed native ad request: the ad (null when none came), whether it was the
     * first ad, the failure reason ("" on success) and the time the request took.
     */
    fun reportAdEvent(ad: AdInfo2?, isFirst: Boolean, reason: String, costTime: Long) {
        val builder = ReportRequest.Builder()
        builder.eventName = "ad_load_result"
        builder.addObjectExtra("result", if (ad != null && reason.isEmpty()) "1" else "0")
        builder.addObjectExtra("is_first", if (isFirst) "1" else "0")
        builder.addObjectExtra("reason", reason)
        builder.addObjectExtra("cost_time", costTime)
        if (ad != null) {
            builder.addObjectExtra("mediation_id", ad.mediationId)
        }
        builder.enableForceReport()
        builder.build().report()
    }

    /** A loaded ad that could not be placed any more (the slot moved on); result is "0" or "1". */
    fun reportMissed(ad: AdInfo2, isFirst: Boolean, reason: String, result: String, costTime: Long) {
        val builder = ReportRequest.Builder()
        builder.eventName = "ad_load_result"
        builder.addObjectExtra("result", result)
        builder.addObjectExtra("is_first", if (isFirst) "1" else "0")
        builder.addObjectExtra("reason", reason)
        builder.addObjectExtra("cost_time", costTime)
        builder.addObjectExtra("mediation_id", ad.mediationId)
        builder.enableForceReport()
        builder.build().report()
    }
}
