/*
 * Sends analytics events for the share dialog and its management entry. Each function builds a
 * ReportRequest with an event name, a parameter map and a fixed run of flags. The
 * upload-immediately flag is read from SensorsDataWrapper's reportEnabled. Each function then sets
 * needCache to false and sends the request.
 */
package app.alteno.share

import com.tencent.matrix.trace.core.AppMethodBeat
import app.report.ReportRequest
import app.report.SensorsDataWrapper
import java.util.HashMap

/**
 * Tracking functions for share dialog events.
 */
object AltenoTracker {

    /**
     * Track share events.
     * @param module Value reported as the event's position.
     */
    fun trackShare(module: String?) {
        AppMethodBeat.i(47231)
        // module goes into a side map only when it is non-null, so a null module reports no
        // position at all.
        val data = HashMap<String, Any?>().apply {
            module?.let { put("position", it) }
        }
        val params = HashMap<String, Any?>()
        // The position travels as reference data, not as params, and params is always empty; for
        // example "poster" gives refData {position=poster}, while null gives refData null.
        val refData = if (data.isNotEmpty()) HashMap<String, Any?>().apply { putAll(data) } else null
        val uploadImmediately = SensorsDataWrapper.getInstance().reportEnabled
        val request = ReportRequest(
            "click_alteno_share", params, null, null, null, refData, null, null,
            false, false, true, uploadImmediately, false, false
        )
        request.needCache = false
        request.send()
        AppMethodBeat.o(47231)
    }

    /**
     * Track check/action events.
     * @param position Position/action (e.g., "share", "cancel").
     */
    fun trackCheck(position: String?) {
        AppMethodBeat.i(47252)
        val data = HashMap<String, Any?>()
        // The key is put even when position is null, so the event carries a position entry with a
        // null value.
        data["position"] = position
        val uploadImmediately = SensorsDataWrapper.getInstance().reportEnabled
        val request = ReportRequest(
            "click_alteno_check", data, null, null, null, null, null, null,
            false, false, true, uploadImmediately, false, false
        )
        request.needCache = false
        request.send()
        AppMethodBeat.o(47252)
    }

    /**
     * Track management click event.
     */
    fun trackManagement() {
        AppMethodBeat.i(47266)
        val data = HashMap<String, Any?>()
        val uploadImmediately = SensorsDataWrapper.getInstance().reportEnabled
        // Management click and impression requests differ only in event name; both send an empty
        // param map.
        val request = ReportRequest(
            "click_alteno_management", data, null, null, null, null, null, null,
            false, false, true, uploadImmediately, false, false
        )
        request.needCache = false
        request.send()
        AppMethodBeat.o(47266)
    }

    /**
     * Track management impression event.
     */
    fun trackManagementImpression() {
        AppMethodBeat.i(47262)
        val data = HashMap<String, Any?>()
        val uploadImmediately = SensorsDataWrapper.getInstance().reportEnabled
        val request = ReportRequest(
            "imp_alteno_management", data, null, null, null, null, null, null,
            false, false, true, uploadImmediately, false, false
        )
        request.needCache = false
        request.send()
        AppMethodBeat.o(47262)
    }
}
