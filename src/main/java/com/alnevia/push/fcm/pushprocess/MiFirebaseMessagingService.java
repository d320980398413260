/*
 * Receives FCM callbacks and forwards what the app needs to PushMainReceiver by explicit
 * broadcast. For a message this is its push_message data plus its id and the notification title,
 * body and image URL, serialized to JSON; for a token refresh it is the new token. Sent,
 * send-error and deleted-message callbacks are only logged, and the superclass still handles them.
 */
package com.alnevia.push.fcm.pushprocess;

import android.content.ComponentName;
import android.content.Intent;
import android.text.TextUtils;

import com.google.firebase.messaging.RemoteMessage;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.push.fcm.mainprocess.PushMainReceiver;

import push.topic.payload.PushPayload;
import app.util4.JsonUtils;

import miui.common.log.LogRecorder;

public class MiFirebaseMessagingService extends com.google.firebase.messaging.FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage message) {
        AppMethodBeat.i(60827);
        LogRecorder.d(4, "NewsPushManager-FCM", "fcm onMessageReceived");
        // Only the push_message data value decides whether anything is forwarded; a message
        // carrying just a notification block is logged and dropped.
        String messageContent = message.getData().get("push_message");
        String fcmMessageId = message.getMessageId();
        // These empty strings remain only when there is no notification block; otherwise the
        // getter values are taken as returned, and the image link is read only when one is
        // present.
        String title = "";
        String content = "";
        String remoteLink = "";

        RemoteMessage.Notification fcmNotification = message.getNotification();
        if (fcmNotification != null) {
            title = fcmNotification.getTitle();
            content = fcmNotification.getBody();
        }
        AppMethodBeat.i(60847);
        if (fcmNotification != null && fcmNotification.getImageUrl() != null) {
            remoteLink = fcmNotification.getImageUrl().toString();
        }
        AppMethodBeat.o(60847);

        if (!TextUtils.isEmpty(messageContent)) {
            PushPayload pushMessage = new PushPayload(messageContent, fcmMessageId, title, content, remoteLink);
            String json = JsonUtils.toJson(pushMessage);
            // Hand the message over to the main process
            AppMethodBeat.i(60854);
            // Setting both the package and the component makes the broadcast explicit, so it is
            // delivered only to PushMainReceiver in this app.
            Intent intent = new Intent();
            intent.setPackage(getApplicationInfo().packageName);
            intent.setComponent(new ComponentName(this, PushMainReceiver.class));
            intent.setAction("com.alnevia.push.fcm.mainprocess.ACTION_MSG_CONTENT");
            intent.putExtra("message_content", json);
            sendBroadcast(intent);
            AppMethodBeat.o(60854);
        }
        AppMethodBeat.o(60827);
    }

    @Override
    public void onDeletedMessages() {
        AppMethodBeat.i(60832);
        super.onDeletedMessages();
        LogRecorder.d(4, "NewsPushManager-FCM", "onDeletedMessages");
        AppMethodBeat.o(60832);
    }

    @Override
    public void onMessageSent(String msg) {
        AppMethodBeat.i(60838);
        // Concatenating with an empty string logs a null message id as the text null.
        LogRecorder.d(4, "NewsPushManager-FCM", msg + "");
        super.onMessageSent(msg);
        AppMethodBeat.o(60838);
    }

    @Override
    public void onSendError(String msg, Exception exception) {
        AppMethodBeat.i(60840);
        LogRecorder.d(4, "NewsPushManager-FCM", msg + " || " + exception.toString());
        super.onSendError(msg, exception);
        AppMethodBeat.o(60840);
    }

    @Override
    public void onNewToken(String token) {
        AppMethodBeat.i(60843);
        // Hand the new token over to the main process
        AppMethodBeat.i(60851);
        // The token is forwarded the same way as messages, under the update-token action and the
        // param_new_token extra.
        Intent intent = new Intent();
        intent.setPackage(getApplicationInfo().packageName);
        intent.setComponent(new ComponentName(this, PushMainReceiver.class));
        intent.setAction("com.alnevia.push.fcm.mainprocess.ACTION_UPDATE_TOKEN");
        intent.putExtra("param_new_token", token);
        sendBroadcast(intent);
        AppMethodBeat.o(60851);
        AppMethodBeat.o(60843);
    }
}
