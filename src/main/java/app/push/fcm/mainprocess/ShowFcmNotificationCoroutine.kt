/*
 * Parses the PushMessage JSON from an Intent's message_content extra and, when it has a non-empty
 * dataJson, passes its fields to FcmNotificationHelper to show a notification. The block wrapper
 * hands this suspend function to callers as a CoroutineScope lambda they can launch.
 */
package app.push.fcm.mainprocess

import android.content.Context
import android.content.Intent
import app.content.JsonUtils2
import push.message.PushMessage
import app.push.notification.FcmNotificationHelper
import com.tencent.matrix.trace.core.AppMethodBeat
import kotlinx.coroutines.CoroutineScope

/**
 * @param intent 携带 message_content 消息参数
 * @param context 发送通知上下文
 * */
internal suspend fun showFcmNotificationCoroutine(intent: Intent?, context: Context) {
    AppMethodBeat.i(48203)
    // The intent may be null; when fromJson yields null, or dataJson is empty, no notification is
    // shown.
    val pushMessage = JsonUtils2.fromJson(
        intent?.getStringExtra("message_content"),
        PushMessage::class.java
    )
    pushMessage?.let {
        if (it.dataJson.isNotEmpty()) {
            FcmNotificationHelper(context).showFCMNotification(
                it.dataJson,
                it.messageId,
                it.title,
                it.body,
                it.imageUrl
            )
        }
    }
    AppMethodBeat.o(48203)
}

/** showFcmNotificationCoroutine as a block for launchSafely (Java callers). */
fun showFcmNotificationBlock(intent: Intent?, context: Context): suspend CoroutineScope.() -> Unit =
    { showFcmNotificationCoroutine(intent, context) }
