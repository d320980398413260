/*
 * Receives broadcasts, including the unsubscribe broadcast that PushProcessProvider sends, and
 * routes each one by its action string to work in this process. Notification display is launched
 * on the IO scope and event tracking on the computation scope, both through launchSafely. A token
 * update writes the new registration id into the push config, and a topic unsubscribe is passed to
 * TopicUnsubscribeManager. A null intent, a null or unknown action, or a missing extra is ignored
 * without any error.
 */
package com.alnevia.push.fcm.mainprocess;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.push.api.PushConfig;
import app.push.component.PushComponents;
import app.push.fcm.mainprocess.ShowFcmNotificationCoroutineKt;
import app.push.fcm.mainprocess.TrackByEventKeyCoroutineKt;
import app.push.topic.TopicUnsubscribeManager;
import app.util.AppUtilsKt;
import app.coroutine.CoroutineProvider;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.jvm.internal.Intrinsics;

public final class PushMainReceiver extends BroadcastReceiver {
    static {
        AppMethodBeat.i(48224);
        AppMethodBeat.o(48224);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        AppMethodBeat.i(48205);
        if (intent != null) {
            String action = intent.getAction();
            if (action != null) {
                switch (action) {
                    case "com.alnevia.push.fcm.mainprocess.ACTION_MSG_CONTENT":
                        AppMethodBeat.i(48208);
                        // The notification block is built from both the intent and the context, so
                        // a null context drops the message.
                        if (context != null) {
                            AppUtilsKt.launchSafely(CoroutineProvider.instance.getIoScope(), null, null, ShowFcmNotificationCoroutineKt.showFcmNotificationBlock(intent, context), 3);
                        }
                        AppMethodBeat.o(48208);
                        break;
                    case "com.alnevia.push.fcm.mainprocess.ACTION_TRACK_EVENT":
                        AppMethodBeat.i(48211);
                        String event = intent.getStringExtra("event_key");
                        // Tracking needs the event_key extra; if it is absent, nothing is
                        // launched.
                        if (event != null) {
                            Intrinsics.checkNotNullExpressionValue(event, "event");
                            AppMethodBeat.i(48215);
                            AppUtilsKt.launchSafely(CoroutineProvider.instance.getComputationScope(), null, null, TrackByEventKeyCoroutineKt.trackByEventKeyBlock(intent, event), 3);
                            AppMethodBeat.o(48215);
                        }
                        AppMethodBeat.o(48211);
                        break;
                    case "com.alnevia.push.fcm.mainprocess.ACTION_UPDATE_TOKEN":
                        AppMethodBeat.i(48218);
                        // If param_new_token is absent, the stored registration id is left as it
                        // was.
                        String token = intent.getStringExtra("param_new_token");
                        if (token != null) {
                            PushConfig config = PushComponents.getConfig();
                            Intrinsics.checkNotNullExpressionValue(token, "it");
                            // Runs directly on the receiver's thread rather than in a coroutine.
                            config.setRegId(token);
                        }
                        AppMethodBeat.o(48218);
                        break;
                    case "com.alnevia.push.fcm.mainprocess.ACTION_UNSUBSCRIBE_TOPIC":
                        AppMethodBeat.i(48222);
                        String topic = intent.getStringExtra("topic");
                        if (topic != null) {
                            // Called directly, unlike the two launched cases, so the removal
                            // starts before onReceive returns.
                            TopicUnsubscribeManager.INSTANCE.removeTopic(topic);
                        }
                        AppMethodBeat.o(48222);
                        break;
                }
            }
        }
        AppMethodBeat.o(48205);
    }
}
