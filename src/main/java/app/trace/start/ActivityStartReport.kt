/*
 * When invoked, tags the report with the current StartFlags.enabled value, forces it and sends it
 * through reportIfEnabled.
 */
package app.trace.start

import app.report.ReportRequest

class ActivityStartReport(private val builder: ReportRequest.Builder) : () -> Unit {

    override fun invoke() {
        builder.addObjectExtra("app_start_by_activity", StartFlags.enabled)
        builder.enableForceReport()
        builder.build().reportIfEnabled()
    }
}
