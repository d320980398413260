// Stand-in for Xiaomi's MiPush SDK (an outside push service, not served by the registry): the
// receiver that an app subclasses to get MiPush callbacks. The SDK delivers each callback through a
// "com.xiaomi.mipush.RECEIVE_MESSAGE" broadcast carrying the message under "key_message"; here
// onReceive hands such a message to onReceivePassThroughMessage, and the rest do nothing.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_RECEIVE_MESSAGE = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    public static final String KEY_MESSAGE = "key_message";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && ACTION_RECEIVE_MESSAGE.equals(intent.getAction())) {
            Object message = intent.getSerializableExtra(KEY_MESSAGE);
            if (message instanceof MiPushMessage) {
                onReceivePassThroughMessage(context, (MiPushMessage) message);
            }
        }
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }
}
