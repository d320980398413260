/*
 * Subscribes the device to push topics for the app, its user group, its lowercased manufacturer
 * and, in test environments, a test topic, then runs ad and news push setup and applies the
 * delivery-export setting.
 */
package app.startup

import android.os.Build
import android.os.Looper
import app.abtest.DeveloperModeFragment
import app.abtest2.RemoteConfig
import app.account.UserGroup
import app.coroutine.CoroutineProvider
import app.push.DeliveryMetricsExportCoroutine
import app.push.NewsPushManager
import app.push.setTopic
import app.util.launchSafely
import push.data.PushDataHelper
import java.util.Locale

suspend fun setupPush() {
    setTopic("zili")

    setTopic("original_group_" + UserGroup.userGroup)

    // 厂商 topic 最长 20 个字符
    if (Build.MANUFACTURER.lowercase(Locale.getDefault()).length > 20) {
        // A 23-character manufacturer name keeps only characters 0 to 19.
        setTopic(Build.MANUFACTURER.lowercase(Locale.getDefault()).substring(0, 20), false)
    } else {
        setTopic(Build.MANUFACTURER.lowercase(Locale.getDefault()), false)
    }

    if (DeveloperModeFragment.isTestEnvironment()) {
        setTopic("zili_test")
    }

    RemoteConfig.AdManager.onPushSetup()

    NewsPushManager.registerPush()

    // 防止抢占push的主线程时间
    val changed = RemoteConfig.config.deliveryToBigQuery
    if (Looper.getMainLooper().thread == Thread.currentThread()) {
        // On the main thread the export runs in the IO scope; elsewhere it is applied inline.
        launchSafely(CoroutineProvider.instance.ioScope, DeliveryMetricsExportCoroutine(changed))
    } else {
        PushDataHelper.setDeliveryBigQuery(changed)
    }
}
