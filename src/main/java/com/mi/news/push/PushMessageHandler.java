/*
 * Routes each MiPush callback to one outcome: command and register results are only logged, an
 * arrived notification is parsed and reported, a tap starts the transition screen, and a
 * pass-through message is shown as a notification. The handler holds no mutable state, so the
 * single shared instance can serve every callback. Only the arrival report needs the content
 * parsed as JSON; the tap and pass-through paths pass the raw content string on.
 */
package com.mi.news.push;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alnevia.push.PushTransitionActivity;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;

import org.json.JSONException;
import org.json.JSONObject;

import app.coroutine.CoroutineProvider;
import app.push.notification.FcmNotificationHelper;
import app.push.report.PushReportHelper;
import app.util.AppUtilsKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import miui.common.log.LogRecorder;

/**
 * Handles what MiPush delivers to NewsPushMessageReceiver the way FCM pushes are handled: a
 * message's content is the same "push_message" payload. A tapped notification opens the push
 * transition screen, an arrived one is reported as delivered, and a pass-through message is shown
 * through the app's own notification helper.
 */
public final class PushMessageHandler {
    private static final String TAG = "NewsPushManager-MiPush";
    private static final PushMessageHandler INSTANCE = new PushMessageHandler();

    public static PushMessageHandler getInstance() {
        return INSTANCE;
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
        LogRecorder.d(4, TAG, "command " + message.getCommand() + " result=" + message.getResultCode());
    }

    public void onRegisterResult(Context context, MiPushCommandMessage message) {
        LogRecorder.d(4, TAG, "register result=" + message.getResultCode() + " " + message.getCommandArguments());
    }

    public void onNotificationArrived(Context context, MiPushMessage message) {
        // Null when the content is empty or not a JSON object, so such a notification goes
        // unreported.
        JSONObject payload = payload(message);
        if (payload != null) {
            PushReportHelper.reportPush("1", payload, false, System.currentTimeMillis(), message.getMessageId());
        }
    }

    /** Opens the push transition screen with the message, as a tapped FCM notification does. */
    public void onNotificationClicked(Context context, MiPushMessage message) {
        // With no content there is nothing for the transition screen to read, so the tap does
        // nothing.
        if (TextUtils.isEmpty(message.getContent())) {
            return;
        }
        Intent intent = new Intent(context, PushTransitionActivity.class);
        // NEW_TASK lets the activity start from a receiver's context, which is not an activity;
        // CLEAR_TOP reuses a transition screen already in the task by closing the screens above
        // it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("enter_way", 1);
        intent.putExtra("push_message", message.getContent());
        intent.putExtra("push_message_id", message.getMessageId());
        // The time is taken at the tap, not when the notification arrived.
        intent.putExtra("push_receive_time", System.currentTimeMillis());
        context.startActivity(intent);
    }

    public void onPassThroughMessage(Context context, MiPushMessage message) {
        if (TextUtils.isEmpty(message.getContent())) {
            return;
        }
        // The helper is used later inside the coroutine, after this callback returns, so it gets
        // the application context rather than the caller's.
        FcmNotificationHelper helper = new FcmNotificationHelper(context.getApplicationContext());
        // showFCMNotification is a suspend call, so the lambda is the coroutine body written in
        // Java form and hands its continuation on; the work runs on the IO scope, off the
        // receiver's thread.
        AppUtilsKt.launchSafely(CoroutineProvider.instance.getIoScope(), null, null,
                (Function2<CoroutineScope, Continuation<? super Unit>, Object>) (scope, continuation) ->
                        helper.showFCMNotification(message.getContent(), message.getMessageId(),
                                message.getTitle(), message.getDescription(), "", continuation), 3);
    }

    private static JSONObject payload(MiPushMessage message) {
        if (TextUtils.isEmpty(message.getContent())) {
            return null;
        }
        try {
            return new JSONObject(message.getContent());
        } catch (JSONException e) {
            // A malformed payload is logged and then treated like an empty one.
            LogRecorder.e(6, TAG, "payload JSONException", e);
            return null;
        }
    }
}
