/*
 * Holds the duet reporting helper. reportPersonality turns a switch state and a source into a
 * click_personalized_window event, mapping checked to "1" and unchecked to "0".
 */
package app.privacy.switches

import app.report.ReportRequest
import app.report.SensorsDataWrapper

object DuetStatusTracker {
    /**
     * 上报个性化弹窗点击及 duet 状态
     *
     * @param isChecked 是否选中
     * @param source 来源
     */
    @JvmStatic
    fun reportPersonality(isChecked: Boolean, source: String) {
        val map = HashMap<String, String>()
        val str = if (isChecked) "1" else "0"
        map["duet_status"] = str

        map["source"] = source

        // This flag is read on every call, so a change to the sensors setting applies to the next
        // report.
        val sensorsReportEnabled = SensorsDataWrapper.getInstance()
            .reportEnabled
        ReportRequest(
            "click_personalized_window",
            map,
            null,
            null,
            null,
            null,
            null,
            null,
            false,
            false,
            true,
            sensorsReportEnabled,
            false,
            false
        ).let {
            it.silent = false
            it.reportIfEnabled()
        }
    }
}
