/*
 * Sends one click_follow_shoot report whose position field names what was tapped, using the
 * sensors wrapper's reportEnabled flag.
 */
package app.upload.valnolio

import app.report.ReportRequest
import app.report.SensorsDataWrapper

object ValnoLioTracker {
    fun trackClickEvent(position: String) {
        // A fresh map for each event, holding only the position key.
        val data = HashMap<String, String>()
        data["position"] = position
        val reportEnabled = SensorsDataWrapper.getInstance().reportEnabled
        val request = ReportRequest(
            "click_follow_shoot", data, null, null, null, null, null, null,
            false, false, true, reportEnabled, false, false
        )
        request.silent = false
        request.report()
    }
}
