/*
 * Waits five seconds, then stores the notification permission state in
 * NotificationUtil.pushSwitchState.
 */
package app.push.clickdate

import app.config2.AppContext
import app.push.component.PushComponents
import app.push.report.PushReportHelper
import app.report2.ReporterFacade.MonitorEvent
import kotlinx.coroutines.delay

class PushSwitchStatusJob(private val callback: (Boolean) -> Unit) {
    suspend fun execute() {
        delay(5000)
        val pushSwitchState = if (NotificationUtil.isPostNotificationEnabled()) 1 else 2
        NotificationUtil.pushSwitchState = pushSwitchState
        // The status event below is sent only on dev builds, with the active count and a frontend
        // or backend flag.
        val fe = if (PushComponents.getConfig().isActive()) "frontend" else "backend"
        val pushCount = NotificationUtil.getPushCount()
        PushReportHelper.apply {
            if (AppContext.instance.isDevBuild()) {
                MonitorEvent().apply {
                    remove("push_switch_status")
                    put("status", if (pushSwitchState == 1) "on" else "off")
                    put("push_count", pushCount)
                    put("type", fe)
                }.send()
            }
        }
        // The callback always runs, and it gets true only when the state is 1.
        callback(pushSwitchState == 1)
    }
}
