/*
 * Report settings; forceReport and forceLog are accepted but not stored.
 */
package app.monitor.resource

internal class ReportStrategy(
    var reportEnabled: Boolean,
    var logEnabled: Boolean,
    forceReport: Boolean,
    forceLog: Boolean,
    var intervalMillis: Long
) {
    companion object

}
