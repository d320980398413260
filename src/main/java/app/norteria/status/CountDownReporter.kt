/*
 * Sends a non-realtime "count_down" report with a status and, when it is non-negative, a bars
 * count. Whether the report is enabled comes from SensorsDataWrapper.
 */
package app.norteria.status

import app.report.ReportRequest
import app.report.SensorsDataWrapper
import java.util.HashMap

object CountDownReporter {

    /**
     * 打点
     *
     */
    fun reportCountDown(status: String, bars: Int) {
        val properties = HashMap<String, Any>()
        properties["status"] = status
        // A negative value, such as the -1 the controller passes for CommonNorteRiaActivity,
        // leaves the key out.
        if (bars >= 0) {
            properties["bars"] = bars
        }
        val request = ReportRequest(
            "count_down",
            HashMap<String, Any>(),
            null,
            null,
            null,
            properties,
            null,
            null,
            false,
            false,
            true,
            SensorsDataWrapper.getInstance().enabled,
            false,
            false
        )
        request.realtime = false
        request.reportIfEnabled()
    }
}
