/*
 * Tells whether the app may post notifications. The result is kept in a volatile status flag that
 * notificationStateCheck sets. Above Android 7.0 it asks NotificationManagerCompat. On older
 * releases it reflectively calls AppOpsManager.checkOpNoThrow for the notification-posting
 * operation, passing the app's uid and package. The paired AppMethodBeat.i/o calls bracket each
 * section for method tracing.
 */
package app.push.util

import android.app.AppOpsManager
import android.content.Context
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationManagerCompat
import com.tencent.matrix.trace.core.AppMethodBeat
import app.config2.AppContext
import miui.common.log.LogRecorder

/**
 * 通知权限相关工具
 */
object NotificationPermission {

    /**
     * push通知开启情况。0-未知；1-开启；2-关闭
     */
    @Volatile
    @JvmField
    var pushStatus = 0

    @JvmStatic
    fun isEnabled(): Boolean {
        AppMethodBeat.i(60844)
        val enable =
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {//7.0(24)
                NotificationManagerCompat.from(AppContext.getApplication()).areNotificationsEnabled()
            } else { // v19 检测
                AppMethodBeat.i(60849)
                val context: Context = AppContext.getApplication()
                val manager = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
                val info = context.applicationInfo
                val pkg = context.applicationContext.packageName
                val uid = info.uid
                // Stays false when the reflective lookup or cast throws, so any error is logged
                // and then read as notifications off.
                var enable = false
                try {
                    val appOpsMgrClz =
                        Class.forName(AppOpsManager::class.java.name)
                    val checkOpNoThrowMtd =
                        appOpsMgrClz.getMethod("checkOpNoThrow", Int::class.java, Int::class.java, String::class.java)
                    val opPostNotification =
                        appOpsMgrClz.getDeclaredField("OP_POST_NOTIFICATION").get(Int::class.java) as Int
                    val value = checkOpNoThrowMtd.invoke(manager, opPostNotification, uid, pkg) as Int
                    enable = (value == AppOpsManager.MODE_ALLOWED)
                } catch (e: Exception) {
                    LogRecorder.e(
                        Log.ERROR, "TAG", "isEnabledV19 exception", e
                    )
                }
                // Placed after the try block so this exit mark runs whether or not the lookup
                // threw.
                AppMethodBeat.o(60849)
                enable
            }

        AppMethodBeat.o(60844)
        return enable
    }
}
