/*
 * Loop state: the active strategy and the number of reports run.
 */
package app.monitor.resource

internal class MonitorState {
    lateinit var mReportStrategy: ReportStrategy
    @Volatile
    var times: Int = 0
}
