package com.alnevia.push.fcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J45: an FCM message delivered to the service posts a notification that opens the push transition screen. */
@RunWith(RobolectricTestRunner.class)
public class MiFirebaseMessagingServiceTest {
    @Test
    public void pushMessagePostsNotificationOpeningTransitionActivity() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        JSONObject payload = new JSONObject()
                .put("pushId", "p-1").put("uniqueId", "u-1").put("type", "video").put("content", "doc-9")
                .put("title", "Payload title").put("body", "Payload body");
        Intent delivery = new Intent("com.google.firebase.MESSAGING_EVENT")
                .putExtra("google.message_id", "m-1")
                .putExtra("gcm.notification.title", "Hot video")
                .putExtra("push_message", payload.toString());

        Robolectric.buildService(MiFirebaseMessagingService.class, delivery).create().startCommand(0, 1);

        ShadowNotificationManager notifications = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
        List<Notification> posted = notifications.getAllNotifications();
        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        assertEquals("Hot video", shadowOf(notification).getContentTitle().toString());
        assertEquals("Payload body", shadowOf(notification).getContentText().toString());
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals("com.alnevia.push.PushTransitionActivity", open.getComponent().getClassName());
        assertEquals(payload.toString(), open.getStringExtra("push_message"));
        assertEquals("m-1", open.getStringExtra("push_message_id"));
    }

    @Test
    public void repeatedMessageIsShownOnce() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String payload = new JSONObject().put("uniqueId", "same").put("title", "T").put("body", "B").toString();
        for (String id : new String[] {"m-1", "m-2"}) {
            Intent delivery = new Intent().putExtra("google.message_id", id).putExtra("push_message", payload);
            Robolectric.buildService(MiFirebaseMessagingService.class, delivery).create().startCommand(0, 1);
        }
        ShadowNotificationManager notifications = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
        assertEquals(1, notifications.size());
    }
}
