/*
 * Sends two analytics events for the storage screen. Each method puts its arguments in a string
 * map and reads the enabled flag of the SensorsDataWrapper instance. It then builds a
 * ReportRequest named click_storage or click_storage_popup with that map and flag (the twelfth
 * argument), clears silent and sends it at once. The extra i/o pairs, some sharing numbers, wrap
 * each step and are balanced within each method.
 */
package app.cache

import app.report.ReportRequest
import app.report.SensorsDataWrapper
import com.tencent.matrix.trace.core.AppMethodBeat

object CacheTracker {

    fun trackClickStorage(position: String) {
        AppMethodBeat.i(54018)
        AppMethodBeat.i(35036)
        val propertiesMap = HashMap<String, String>()
        AppMethodBeat.o(35036)
        AppMethodBeat.i(35042)
        propertiesMap["position"] = position
        AppMethodBeat.o(35042)
        AppMethodBeat.i(35051)
        val enabled = SensorsDataWrapper.getInstance().enabled
        AppMethodBeat.o(35051)
        AppMethodBeat.i(35087)
        val request = ReportRequest(
            "click_storage", propertiesMap, null, null, null, null, null, null,
            false, false, true, enabled, false, false
        )
        // silent is set after construction and before send, so it is in force when the request
        // goes out.
        request.silent = false
        request.send()
        AppMethodBeat.o(35087)
        AppMethodBeat.o(54018)
    }

    /**
     * 点击弹窗点击事件
     *
     * @param type 类型（cache/video/material/data）
     * @param position 点击位置（如 confirm）
     */
    fun trackClickStoragePopup(type: String, position: String) {
        AppMethodBeat.i(54030)
        AppMethodBeat.i(35036)
        val propertiesMap = HashMap<String, String>()
        AppMethodBeat.o(35036)
        AppMethodBeat.i(35042)
        propertiesMap["type"] = type
        AppMethodBeat.o(35042)
        AppMethodBeat.i(35042)
        propertiesMap["position"] = position
        AppMethodBeat.o(35042)
        AppMethodBeat.i(35051)
        val enabled = SensorsDataWrapper.getInstance().enabled
        AppMethodBeat.o(35051)
        AppMethodBeat.i(35087)
        val request = ReportRequest(
            "click_storage_popup", propertiesMap, null, null, null, null, null, null,
            false, false, true, enabled, false, false
        )
        request.silent = false
        request.send()
        AppMethodBeat.o(35087)
        AppMethodBeat.o(54030)
    }
}
