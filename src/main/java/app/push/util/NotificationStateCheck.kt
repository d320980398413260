/*
 * Waits five seconds and then checks the notification permission, storing the result in
 * NotificationPermission.pushStatus as 1 or 2. It then counts the notifications the app is
 * currently showing. When reporting is allowed, it sends both values with the foreground or
 * background state as a push_switch_status event. Finally it passes the permission result to the
 * callback. Being suspend, it must be called from a coroutine.
 */
package app.push.util

import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.util.Log
import app.push.state.AppStateManager
import app.util.CoroutineUtils
import com.tencent.matrix.trace.core.AppMethodBeat
import lib.base.core.app.AppInfo
import app.report2.EventTracker
import miui.common.log.LogRecorder

/**
 * 检测通知开关状态并上报，检测结果通过 callback 返回
 */
suspend fun notificationStateCheck(callback: (isOpen: Boolean) -> Unit) {
    AppMethodBeat.i(60808)

    CoroutineUtils.delay(5000)

    val enabled = NotificationPermission.isEnabled()

    // 记录push通知开启情况
    val pushStatus = if (enabled) 1 else 2
    NotificationPermission.pushStatus = pushStatus//记录下通知开关状态，以上方是否有提醒通知开关为准

    val backstageState = if (AppStateManager.getInstance().isForeground()) "frontend" else "backend"

    // 当前通知栏中的push数，获取失败时为-1
    var pushCount = -1
    AppMethodBeat.i(60836)
    val notificationManager =
        AppInfo.getApp().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        try {
            pushCount = notificationManager.activeNotifications.size
        } catch (e: Exception) {
            LogRecorder.e(
                Log.ERROR, "NotificationUtil", "getPushCount err", e
            )
        }
    }
    AppMethodBeat.o(60836)

    // 上报通知开关状态
    AppMethodBeat.i(60666)
    if (AppInfo.canReport()) {
        val event = EventTracker()
        event.setEventName("push_switch_status")
        event.addParam("status", if (enabled) "on" else "off")
        event.addParam("push_count", pushCount)
        event.addParam("type", backstageState)
        event.report()
    }
    AppMethodBeat.o(60666)
    callback(enabled)

    AppMethodBeat.o(60808)
}
