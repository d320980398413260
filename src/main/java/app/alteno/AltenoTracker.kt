/*
 * Sends two click events, click_alteno_page and click_alteno_inform_page. Each method copies its
 * string arguments into a fresh HashMap. It then builds a ReportRequest with fixed positional
 * flags, marks it not silent and calls report() at once.
 */
package app.alteno

import app.report.ReportRequest
import app.report.SensorsDataWrapper
import java.util.HashMap

/**
 * Alteno 埋点上报工具类
 */
object AltenoTracker {
    
    /** 点击zpoints页面 */
    fun reportAltenoClick(type: String, content: String, position: String, channel: String) {
        val params = HashMap<String, Any>()
        params["position"] = position
        params["channel"] = channel
        params["type"] = type
        params["content"] = content
        // reportEnabled is read from the SensorsDataWrapper instance on each call, so a change
        // takes effect on the next event.
        val reportEnabled = SensorsDataWrapper.getInstance().reportEnabled
        ReportRequest("click_alteno_page", params, null, null, null, null, null, null, false, false, true, reportEnabled, false, false).also { req -> req.silent = false }.report()
    }

    /** 点击 alteno 消息中心 */
    fun reportAltenoInformClick(channel: String, position: String) {
        val params = HashMap<String, Any>()
        params["channel"] = channel
        params["position"] = position
        val reportEnabled = SensorsDataWrapper.getInstance().reportEnabled
        ReportRequest("click_alteno_inform_page", params, null, null, null, null, null, null, false, false, true, reportEnabled, false, false).also { req -> req.silent = false }.report()
    }
}
