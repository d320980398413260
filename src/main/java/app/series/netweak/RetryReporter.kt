/*
 * Sends a click_video_retry event carrying the item's report channel, or an empty string when the
 * item or its channel is null, along with the given result string. realtime is turned off on the
 * request before it is sent.
 */
package app.series.netweak

import app.report.ReportRequest
import app.report.SensorsDataWrapper
import com.alnevia.data.beans.ZalsaViaItem

object RetryReporter {

    fun reportRetry(item: ZalsaViaItem?, result: String) {
        val request = ReportRequest(
            "click_video_retry",
            hashMapOf(
                "channel" to (item?.reportChannel ?: ""),
                "result" to result
            ),
            null, null, null, null, null, null,
            false, false, true,
            SensorsDataWrapper.getInstance().reportEnabled,
            false, false
        )
        request.realtime = false
        request.send()
    }
}
