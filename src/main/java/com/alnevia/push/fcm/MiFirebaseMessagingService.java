/*
 * Receives Firebase Cloud Messaging callbacks and turns data messages into local notifications.
 * onMessageReceived reads the "push_message" data entry, parses it as JSON, lets
 * PushNotificationHelper validate it and filter it by FCM message id, then builds PushData,
 * overlays any title, body or image from the FCM notification block, records receipt on a
 * background task and asks the helper to show the notification. A message without that entry, with
 * unparsable JSON or rejected by the helper is dropped after logging. onNewToken re-registers the
 * push token; the remaining callbacks only log and call through to the base service.
 */
package com.alnevia.push.fcm;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.tencent.matrix.trace.core.AppMethodBeat;

import app.lib.push.data.PushData;
import app.lib.push.notification.PushNotificationHelper;
import app.lib.push.notification.PushReceivedTask;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

import infra.common.log.Logger;

public class MiFirebaseMessagingService extends FirebaseMessagingService {
    @Override // com.google.firebase.messaging.FirebaseMessagingService
    public void onDeletedMessages() {
        AppMethodBeat.i(100882);
        super.onDeletedMessages();
        Logger.info("NewsPushManager-FCM", "onDeletedMessages");
        AppMethodBeat.o(100882);
    }

    @Override // com.google.firebase.messaging.FirebaseMessagingService
    public void onMessageReceived(RemoteMessage remoteMessage) {
        String pushMessageId;
        CharSequence charSequence;
        JSONObject jSONObject;
        AppMethodBeat.i(100881);
        Logger.info("NewsPushManager-FCM", "fcm onMessageReceived");
        // Can be null when the data map lacks the key; TextUtils.isEmpty below treats null and ""
        // alike and ends handling.
        String dataJson = remoteMessage.getData().get("push_message");
        String messageId = remoteMessage.getMessageId();
        RemoteMessage.Notification notification = remoteMessage.getNotification();
        // getTitle and getBody may still return null with a notification present; the isEmpty
        // checks further down cover that.
        String title = notification != null ? notification.getTitle() : "";
        String body = notification != null ? notification.getBody() : "";
        AppMethodBeat.i(100898);
        // Null notification or image URL both become "", which the image check below treats as
        // absent.
        String uri = (notification == null || notification.getImageUrl() == null) ? "" : notification.getImageUrl().toString();
        AppMethodBeat.o(100898);
        if (!TextUtils.isEmpty(dataJson)) {
            PushNotificationHelper helper = new PushNotificationHelper(this);
            AppMethodBeat.i(94116);
            Intrinsics.checkParameterIsNotNull(dataJson, "dataJson");
            Logger.info("PushNotificationHelper", "receive push messageId: " + messageId + ", message: " + dataJson);
            if (dataJson.length() == 0) {
                AppMethodBeat.o(94116);
            } else {
                try {
                    // Malformed JSON is logged and mapped to null, which the next branch drops
                    // silently.
                    jSONObject = new JSONObject(dataJson);
                } catch (JSONException e) {
                    Logger.error("PushNotificationHelper", "showFCMNotification JSONException", e, new Object[0]);
                    jSONObject = null;
                }
                if (jSONObject == null) {
                    AppMethodBeat.o(94116);
                } else if (!helper.isValid(jSONObject)) {
                    AppMethodBeat.o(94116);
                } else if (!helper.isNewMessage(jSONObject, messageId)) {
                    AppMethodBeat.o(94116);
                } else {
                    PushData pushData = helper.parse(jSONObject);
                    // The notification id comes from the payload's pushId via the helper.
                    pushData.notifyId = helper.getNotifyId(pushData.pushId);
                    boolean useImageUrl = true;
                    // the notification image is only used when the payload has none
                    if (TextUtils.isEmpty(uri) || ((charSequence = pushData.imageUrl) != null && charSequence.length() != 0)) {
                        useImageUrl = false;
                    }
                    // Example: uri "" gives false; uri set and payload imageUrl "a" gives false;
                    // uri set and payload imageUrl null or "" copies uri into pushData.
                    if (useImageUrl) {
                        AppMethodBeat.i(94202);
                        Intrinsics.checkParameterIsNotNull(uri, "<set-?>");
                        pushData.imageUrl = uri;
                        AppMethodBeat.o(94202);
                    }
                    // Title and body from the FCM notification override the payload only when
                    // non-empty, so an empty field keeps the payload's text.
                    if (!TextUtils.isEmpty(title)) {
                        pushData.setTitle(title);
                    }
                    if (!TextUtils.isEmpty(body)) {
                        pushData.setBody(body);
                    }
                    AppMethodBeat.i(94123);
                    Bundle bundle = new Bundle();
                    long currentTimeMillis = System.currentTimeMillis();
                    // The shouldShow result is stored under the "nickname" key and also passed to
                    // the receipt task, so both see the same decision.
                    boolean show = helper.shouldShow(pushData);
                    bundle.putLong("push_receive_time", currentTimeMillis);
                    bundle.putBoolean("nickname", show);
                    bundle.putString("push_message", jSONObject.toString());
                    // Messages of type "notification_msg" carry the fixed id "interaction" instead
                    // of the FCM id; a null FCM id for other types leaves the key out.
                    if (Intrinsics.areEqual("notification_msg", (Object) pushData.msgType)) {
                        pushMessageId = "interaction";
                    } else {
                        pushMessageId = messageId;
                    }
                    if (pushMessageId != null) {
                        bundle.putString("push_message_id", pushMessageId);
                    }
                    // The receipt task gets the raw FCM messageId, not the "interaction"
                    // substitute, and the same timestamp as the bundle.
                    infra.common.task.TaskExecutor.execute(new PushReceivedTask(jSONObject, show, currentTimeMillis, messageId));
                    helper.showNotification(pushData, bundle);
                    AppMethodBeat.o(94123);
                    AppMethodBeat.o(94116);
                }
            }
        }
        AppMethodBeat.o(100881);
    }

    @Override // com.google.firebase.messaging.FirebaseMessagingService
    public void onMessageSent(String msgId) {
        AppMethodBeat.i(100886);
        // Concatenating with "" logs "null" rather than failing when msgId is null.
        Logger.info("NewsPushManager-FCM", "" + msgId);
        super.onMessageSent(msgId);
        AppMethodBeat.o(100886);
    }

    @Override // com.google.firebase.messaging.FirebaseMessagingService
    public void onNewToken(String token) {
        AppMethodBeat.i(100892);
        Logger.info("NewsPushManager-FCM", "onTokenRefresh");
        // Registration with the user id is triggered before the new token is handed to
        // PushTokenHelper.
        FCMPushManager.registerTokenWithUserId();
        app.lib.sync.token.PushTokenHelper.updateToken(token);
        AppMethodBeat.o(100892);
    }

    @Override // com.google.firebase.messaging.FirebaseMessagingService
    public void onSendError(String msgId, Exception exception) {
        AppMethodBeat.i(100889);
        Logger.info("NewsPushManager-FCM", msgId + " || " + exception.toString());
        super.onSendError(msgId, exception);
        AppMethodBeat.o(100889);
    }
}
