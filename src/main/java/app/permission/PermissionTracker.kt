/*
 * Builds one click_permission report for an interaction with the permission dialog. The source and
 * click type go in as extras, and the content map stays empty. The request and the trace id are
 * then handed to TracedHelpers.flushTarget.
 */
package app.permission

import app.report.RefreshCountCache
import app.report.ReportRequest
import app.trace.util.TracedHelpers
import com.tencent.matrix.trace.core.AppMethodBeat

object PermissionTracker {
    @JvmStatic
    fun trackPermissionClick(source: String, clickType: String) {
        AppMethodBeat.i(39585)
        AppMethodBeat.i(35036)
        val content = HashMap<String, String>()
        AppMethodBeat.o(35036)
        AppMethodBeat.i(35073)
        val extras = HashMap<String, String>()
        extras.put("permission_source", source)
        AppMethodBeat.o(35073)
        AppMethodBeat.i(35073)
        extras.put("permission_type", clickType)
        AppMethodBeat.o(35073)
        AppMethodBeat.i(35051)
        // The report-enabled flag is read from the RefreshCountCache singleton at call time and
        // passed into the request, so each click uses whatever setting is current.
        val reportEnabled = RefreshCountCache.getInstance().reportEnabled
        AppMethodBeat.o(35051)
        AppMethodBeat.i(35087)
        val request = ReportRequest(
            "click_permission",
            content,
            null,
            null,
            null,
            extras,
            null,
            null,
            false,
            false,
            true,
            reportEnabled,
            false,
            false
        )
        request.isSilent = false
        TracedHelpers.flushTarget(35087, request, 39585)
    }
}
