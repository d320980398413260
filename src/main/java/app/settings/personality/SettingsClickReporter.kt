/*
 * Sends a click_settings_window event carrying the given position and source. It uses the same
 * report settings as the personalization reports, with the sensors flag read at call time.
 */
package app.settings.personality

import app.report.ReportRequest
import app.report.SensorsDataWrapper

const val DEFAULT_REPORT_VALUE = 0

/**
 * 上报设置弹窗点击
 *
 * @param position 位置
 * @param source 来源
 */
fun reportClickSettings(position: String, source: String) {
    val map = HashMap<String, String>()
    map["position"] = position
    map["source"] = source

    val sensorsReportEnabled = SensorsDataWrapper.getInstance()
        .reportEnabled
    ReportRequest(
        "click_settings_window",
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
