/*
 * Sends a single "sensor_app_start" sensors event carrying the activity name and the startup
 * timings, but only when ReportConfig.isUnderLimit() allows it and totalTime, applicationTime and
 * activityTime are all above zero; startProvider2App is not checked, so a zero or negative value
 * is sent as it is.
 */
package app.timing.start

import app.report.ReportConfig
import app.report.ReportEvent

class ReportAppStartJob(
    private val totalTime: Long,
    private val applicationTime: Long,
    private val activityTime: Long,
    private val activityName: String,
    private val startProvider2App: Long
) {
    fun reportAppStart() {
        if (ReportConfig.isUnderLimit() && totalTime > 0 && applicationTime > 0 && activityTime > 0
        ) {
            val startEvent = ReportEvent.Builder().apply {
                this.eventName = "sensor_app_start"
                this.putSensorsParam("activity", activityName)
                this.putSensorsParam("cost_time", totalTime)
                this.putSensorsParam("startprovider_2app", startProvider2App)
                this.putSensorsParam("application_time", applicationTime)
                this.putSensorsParam("first_activity_time", activityTime)
                this.enableSensors()
            }.build()
            startEvent.dispatch()
        }
    }
}
