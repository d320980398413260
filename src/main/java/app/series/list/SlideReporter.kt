/*
 * Sends two analytics events, a guide action and a detail-page slide, each carrying one string
 * property. Both build a ReportRequest with the same fixed flags and SensorsDataWrapper's current
 * reportEnabled value, then mark the request non-silent before sending it.
 */
package app.series.list

import app.report.ReportRequest
import app.report.SensorsDataWrapper

object SlideReporter {
    fun reportGuideAction(type: String) {
        val request = ReportRequest(
            "imp_guide_action",
            hashMapOf(
                "type" to type
            ),
            null, null, null, null, null, null,
            false, false, true,
            SensorsDataWrapper.getInstance().reportEnabled,
            false, false
        )
        request.silent = false
        request.send()
    }

    @JvmStatic
    fun reportDetailPage(position: String) {
        val request = ReportRequest(
            "slide_detail_page",
            hashMapOf(
                "position" to position
            ),
            null, null, null, null, null, null,
            false, false, true,
            SensorsDataWrapper.getInstance().reportEnabled,
            false, false
        )
        request.silent = false
        request.send()
    }
}
