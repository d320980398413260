/*
 * Sends an imp_gp_rate report that carries the rating source and result, plus a reason when the
 * result is 0.
 */
package app.review

import app.report.ReportRequest
import app.report.RefreshCountCache
import app.trace.util.TracedHelpers as Outlines
import java.util.HashMap

object RateReporter {
    fun reportRate(source: String, status: Int, failReason: String) {
        val extraParams = HashMap<String, String>()
        extraParams["source"] = source
        extraParams["result"] = status.toString()
        // Only status 0 adds the reason: reportRate("x", 0, "err") sends source x, result 0 and
        // reason err, while status 1 leaves the reason out.
        if (status == 0) {
            //fail
            extraParams["reason"] = failReason
        }

        val doubleCountTarget = Outlines.newHashMapDoubleTrace(35036, 35036, 35039)
        if (!extraParams.isNullOrEmpty()) {
            doubleCountTarget.putAll(extraParams)
        }
        val params = RefreshCountCache.getInstance().reportEnabled
        val target = ReportRequest(
            "imp_gp_rate", doubleCountTarget, null, null, null, null, null, null,
            false, false, true, params, false, false
        ).apply { this.silent = false }
        Outlines.flushTarget(35087, target, 40473)
    }
}
