/*
 * Builds and sends one forced "sensor_app_start" event with the measured start durations.
 */
package app.trace.start

import app.report.ReportRequest
import app.report.ReportSampling

internal suspend fun reportAppStart(
    totalTime: Long,
    applicationTime: Long,
    activityTime: Long,
    activityName: String,
    startProvider2App: Long
) {
    if (!ReportSampling.isReportEnabled()) {
        return
    }
    // Drops the event when any of these three durations is not positive, for example when a 0 ms
    // difference comes from uninitialised timestamps.
    if (totalTime <= 0 || applicationTime <= 0 || activityTime <= 0) {
        return
    }
    val builder = ReportRequest.Builder()
    builder.eventName = "sensor_app_start"
    builder.addObjectExtra("activity", activityName)
    builder.addObjectExtra("cost_time", totalTime)
    builder.addObjectExtra("startprovider_2app", startProvider2App)
    builder.addObjectExtra("application_time", applicationTime)
    builder.addObjectExtra("first_activity_time", activityTime)
    builder.enableForceReport()
    builder.build().reportIfEnabled()
}
