/*
 * Answers two notification questions for the application: whether it may post notifications and
 * how many are showing now. pushSwitchState stays 0 until a caller stores 1 or 2, and @Volatile
 * makes a value written on one thread visible on others.
 */
package app.push.clickdate

import android.app.AppOpsManager
import android.app.NotificationManager
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import app.config2.AppContext
import miui.common.log.LogRecorder

object NotificationUtil {
    /**
     * 通知开关状态：1 为开启，2 为关闭。
     */
    @JvmField
    @Volatile
    var pushSwitchState: Int = 0

    @JvmStatic
    fun isPostNotificationEnabled(): Boolean {
        // Only versions above N use the compat check, so N itself also takes the reflection path.
        return if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            NotificationManagerCompat.from(AppContext.getApplication()).areNotificationsEnabled()
        } else {
            // 低版本通过反射 AppOpsManager.checkOpNoThrow 检查通知权限
            val context = AppContext.getApplication()
            val appOps = context.getSystemService("appops") as AppOpsManager
            val appInfo = context.applicationInfo
            val appContext = context.applicationContext
            val pkg = appContext.packageName
            val uid = appInfo.uid
            try {
                val c = Class.forName(AppOpsManager::class.java.name)
                val m = c.getMethod("checkOpNoThrow", *arrayOf<Class<*>>(Int::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!, String::class.java))
                val f = c.getDeclaredField("OP_POST_NOTIFICATION")
                // The argument to get is ignored when the field is static.
                val opCode = f.get(Int::class.javaPrimitiveType) as Int
                // Any reflection failure, for example a missing method or field, reports the
                // permission as off.
                m.invoke(appOps, opCode, uid, pkg) as Int == AppOpsManager.MODE_ALLOWED
            }catch (e: Exception){
                LogRecorder.e(6, "TAG", "isEnabledV19 exception", e)
                false
            }
        }
    }

    /**
     * 当前展示中的通知数量，无法获取时为 -1。
     */
    fun getPushCount(): Int {
        val manager = AppContext.getApplication().getSystemService("notification") as NotificationManager
        var count = -1
        // Below M, or when the query throws, the result stays -1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                count = manager.activeNotifications.size
            } catch (e: Exception) {
                LogRecorder.e(6, "NotificationUtil", "getPushCount err", e)
            }
        }
        return count
    }
}
