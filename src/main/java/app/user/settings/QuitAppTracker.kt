/*
 * Sends a quit_app event that carries the caller's position, with the report switch read from
 * SensorsDataWrapper.
 */
package app.user.settings

import app.report.ReportRequest
import app.report.SensorsDataWrapper
import app.trace.util.TracedHelpers
import com.tencent.matrix.trace.core.AppMethodBeat

object QuitAppTracker {

    fun reportQuit(position: String) {
        // Builds a fresh map holding the position argument under the key "position".
        val params = TracedHelpers.newHashMapWithEntry(49269, position, "position", 35036, 35036, 35042, "position", position, 35042, 35051)
        val reportEnabled = SensorsDataWrapper.getInstance().reportEnabled
        AppMethodBeat.o(35051)
        AppMethodBeat.i(35087)
        val request = ReportRequest("quit_app", params, null, null, null, null, null, null, false, false, true, reportEnabled, false, false)
        // Marked non-silent, the same setting used by the opening-page progress reports.
        request.silent = false
        TracedHelpers.flushTarget(35087, request, 49269)
    }
}
