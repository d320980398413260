/*
 * Subscribes the device to push topics and then registers push. It sets default topics for the app
 * and the user's internal group, a topic named after the manufacturer, and a test topic in
 * developer mode, then adds topics from remote config. Afterwards it reads the delivery flag and
 * applies it either directly or through a background job.
 */
package app.startup

import android.os.Build
import android.os.Looper
import app.abtest.RemoteConfigHelper
import app.abtest.DeveloperModeFragment
import app.account.UserGroupHelper
import app.push2.DeliveryMetricsExportJob
import app.push2.NewsPushManager
import app.push2.PushManager
import app.push2.process.delivery.DeliveryReporter
import app.util.CoroutineUtils
import app.coroutine.AppDispatchers
import outline.Outlines
import java.util.Locale

suspend fun setupPushCoroutine() {
    PushManager.setTopicDefault("zili", false, 2)
    PushManager.setTopicDefault(
        "original_group_" + UserGroupHelper.getInternalGroup(),
        false,
        2
    )
    val instance = NewsPushManager.instance
    var str = Build.MANUFACTURER
    // Lowercased with the default locale and cut to 20 characters, so a 25-character manufacturer
    // keeps only its first 20.
    str = str.lowercase(Locale.getDefault())
    if (str.length > 20) {
        str = str.substring(0, 20)
    }
    PushManager.setTopic(str, false)
    if (DeveloperModeFragment.isDeveloperMode()) {
        PushManager.setTopicDefault("zili_test", false, 2)
    }
    RemoteConfigHelper.subscribePushTopics()
    // Registration comes after all topic calls above.
    instance.registerPush()
    val deliveryBigQuery = Outlines.readBoolean(35517, "delivery_to_big_query", false, 35517)
    // on the main thread the work runs in a coroutine instead
    if (Looper.getMainLooper().thread == Thread.currentThread()) {
        CoroutineUtils.launch(AppDispatchers.workScope(), null, null, DeliveryMetricsExportJob(deliveryBigQuery, null), 3)
    } else {
        // Off the main thread, the flag is applied directly on the calling thread.
        DeliveryReporter.updateDeliveryToBigQuery(deliveryBigQuery)
    }
}
