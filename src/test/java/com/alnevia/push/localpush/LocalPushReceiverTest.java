package com.alnevia.push.localpush;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.alnevia.HostApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.time.Duration;

import app.privacy.PrivacyUtils;
import app.startup.AppAsyncInit;
import com.alnevia.startup.task.AppCreateAsyncInitTask;
import push.local.LocalPushUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J46: with notifications on, the start of a user who has consented registers the local push
 * receiver for unlocks (its delayed start-up, once the push switch is read); an unlock asks the
 * server for a local push and shows it, counted for the day. A second unlock right after asks
 * nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalPushReceiverTest {
    @Test
    public void anUnlockShowsTheServersLocalPushOnce() throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        PrivacyUtils.setPrivacyFlag(context, true);
        AppAsyncInit.INSTANCE.setInitialized(false); // a consent of an earlier test ran it
        new AppCreateAsyncInitTask().create(context);
        for (int i = 0; i < 300 && !unlocksReach(context); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(unlocksReach(context));
        // Unlocks closer than the config's minimum interval (5 s) to the last one are ignored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));

        context.sendBroadcast(new Intent("android.intent.action.USER_PRESENT"));
        ShadowNotificationManager notifications = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
        for (int i = 0; i < 300 && notifications.size() < 1; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        context.sendBroadcast(new Intent("android.intent.action.USER_PRESENT"));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, notifications.size());
        Notification notification = notifications.getAllNotifications().get(0);
        assertEquals("Morning stretch with Biscuit", shadowOf(notification).getContentTitle().toString());
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals("com.alnevia.push.PushTransitionActivity", open.getComponent().getClassName());
        assertEquals("local_push", open.getStringExtra("push_message_id"));
        assertEquals("unlock", open.getStringExtra("push_case"));
        assertEquals(1, LocalPushUtil.INSTANCE.getTodayPushCount());
        assertEquals(1, HostApplication.server.log().stream().filter(call -> call.contains("/puri/push/v1/local")).count());
    }

    private static boolean unlocksReach(Application context) {
        return shadowOf(context).getRegisteredReceivers().stream().anyMatch(wrapper -> wrapper.broadcastReceiver
                instanceof LocalPushReceiver && wrapper.intentFilter.hasAction("android.intent.action.USER_PRESENT"));
    }
}
