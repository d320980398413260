/*
 * Receives Xiaomi push SDK callbacks and forwards each one, with its context, to the shared
 * PushMessageHandler singleton. The receiver keeps no state of its own, and the handler does all
 * the push work.
 */
package com.mi.globalTrendNews.push;

import android.content.Context;

import com.mi.news.push.PushMessageHandler;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

public class NewsPushMessageReceiver extends PushMessageReceiver {
    //在这里处理小米推送命令结果
    @Override
    public void onCommandResult(Context context, MiPushCommandMessage miPushCommandMessage) {
        PushMessageHandler.getInstance().onCommandResult(context, miPushCommandMessage);
    }

    //小米推送收到通知后会回调，在这里处理消息
    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage miPushMessage) {
        PushMessageHandler.getInstance().onNotificationArrived(context, miPushMessage);
    }

    //点击小米推送通知后会回调
    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage miPushMessage) {

        PushMessageHandler.getInstance().onNotificationClicked(context, miPushMessage);
    }

    //透传消息到达时回调
    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage miPushMessage) {
        PushMessageHandler.getInstance().onPassThroughMessage(context, miPushMessage);
    }

    /**
     * Called when registration with the push service finishes; the command message is passed on
     * unchanged for the handler to read the result.
     */
    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage miPushCommandMessage) {
        PushMessageHandler.getInstance().onRegisterResult(context, miPushCommandMessage);
    }
}
