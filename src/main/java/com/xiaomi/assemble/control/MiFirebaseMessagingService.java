/*
 * Receives Firebase Cloud Messaging callbacks for the app. An incoming message is unpacked into
 * its push_message payload, id, title, body and image URL, then handed to a PushReceivedTask
 * posted on the main thread. A new token triggers a fresh fetch-and-sync through the shared
 * FCMPushManager and is saved through TokenStore. The other callbacks only log.
 */
package com.xiaomi.assemble.control;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.mi.globalTrendNews.NewsApplication;

import lib.news.core.token.TokenStore;
import lib.push.fcm.task.PushReceivedTask;

import infra.base.log.Logger;

/**
 * @Describe fcm push service
 * service to handle firebase messaging
 * update token when first created or changed
 */

public class MiFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onDeletedMessages() {
        // 删除的时候会执行
        Logger.info("NewsPushManager-FCM", "onDeletedMessages");
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        // 收到消息的时候走到这里
        Logger.info("NewsPushManager-FCM", "fcm onMessageReceived");
        // Null when the message has no push_message data entry.
        String data = message.getData().get("push_message");
        String messageId = message.getMessageId();
        // Defaults keep these fields empty rather than null when there is no notification, though
        // getTitle and getBody can still return null when a notification lacks them.
        String title = "";
        String body = "";
        String imgUrl = "";
        RemoteMessage.Notification notification = message.getNotification();
        if (notification != null) {
            title = notification.getTitle();
            body = notification.getBody();
            if (notification.getImageUrl() != null) {
                imgUrl = notification.getImageUrl().toString();
            }
        }
        // Firebase runs these callbacks off the main thread, so the handling work is posted to the
        // main looper.
        new Handler(Looper.getMainLooper()).post(
                new PushReceivedTask(this, data, messageId, title, body, imgUrl));
    }

    @Override
    public void onMessageSent(String s) {
        Logger.info("NewsPushManager-FCM", "" + s);
    }

    @Override
    public void onSendError(String s, Exception e) {
        Logger.info("NewsPushManager-FCM", "" + s + " || " + e.toString());
    }

    @Override
    public void onNewToken(String newToken) {
        //token更新时会执行
        Logger.info("NewsPushManager-FCM", "onTokenRefresh");
        // Starts a fresh token fetch through the manager instead of uploading newToken directly;
        // newToken itself is only stored.
        FCMPushManager.getInstance(NewsApplication.instance).fetchAndSyncToken();
        TokenStore.saveToken(newToken);
    }

}
