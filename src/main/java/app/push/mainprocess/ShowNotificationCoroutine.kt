/*
 * Parses a PushPayload from the intent's message_content extra and, when its dataJson is
 * non-empty, shows it through FcmNotificationHelper with the message id, title, body and image
 * URL.
 */
package app.push.mainprocess

import android.content.Context
import android.content.Intent
import com.tencent.matrix.trace.core.AppMethodBeat
import app.util4.JsonUtils
import app.push.notification.FcmNotificationHelper
import push.topic.payload.PushPayload

class ShowNotificationCoroutine(private val intent : Intent ? , private val context : Context){

    public suspend fun run(){
        AppMethodBeat.i(60883)
        // A null intent gives a null string here, and a null payload skips everything below.
        val payload = JsonUtils.fromJson(
            intent?.getStringExtra("message_content"),
            PushPayload::class.java
        )
        if (payload != null) {
            if (payload.dataJson.isNotEmpty()) {
                FcmNotificationHelper(context).showFCMNotification(
                    payload.dataJson,
                    payload.messageId,
                    payload.title,
                    payload.body,
                    payload.imageUrl
                )
            }
        }
        AppMethodBeat.o(60883)
    }

}
