package com.xiaomi.assemble.control;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;

import org.robolectric.RuntimeEnvironment;

import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J45: a MiPush notification click opens DistributeActivity, which hands the message to the app's receiver. */
@RunWith(RobolectricTestRunner.class)
public class DistributeActivityTest {
    public static class ClickReceiver extends PushMessageReceiver {
        static MiPushMessage clicked;

        @Override
        public void onNotificationMessageClicked(Context context, MiPushMessage message) {
            clicked = message;
        }
    }

    @Before
    public void forgetReceiver() {
        // The activity caches the receiver class it found; each test starts without one.
        DistributeActivity.receiverClass = null;
        ClickReceiver.clicked = null;
    }

    @Test
    public void clickIsHandedToTheAppsPushMessageReceiverAndActivityFinishes() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The app's MiPush receiver, as the manifest would declare it.
        ActivityInfo receiver = new ActivityInfo();
        receiver.packageName = context.getPackageName();
        receiver.name = ClickReceiver.class.getName();
        shadowOf(context.getPackageManager()).addOrUpdateReceiver(receiver);
        shadowOf(context.getPackageManager()).addIntentFilterForReceiver(
                new ComponentName(context, ClickReceiver.class), new IntentFilter("com.xiaomi.mipush.RECEIVE_MESSAGE"));

        MiPushMessage message = new MiPushMessage();
        message.setMessageId("m-1");
        message.setTitle("Hello");
        Intent click = new Intent(context, DistributeActivity.class).putExtra("key_message", message);

        ActivityController<DistributeActivity> controller = Robolectric.buildActivity(DistributeActivity.class, click).create();
        // The click is handled on an AsyncTask's background thread.
        for (int i = 0; i < 100 && !controller.get().isFinishing(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }

        assertEquals("m-1", ClickReceiver.clicked.getMessageId());
        assertEquals("Hello", ClickReceiver.clicked.getTitle());
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void disabledReceiverIsNotUsedAndActivityStillFinishes() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ActivityInfo receiver = new ActivityInfo();
        receiver.packageName = context.getPackageName();
        receiver.name = ClickReceiver.class.getName();
        receiver.enabled = false;
        shadowOf(context.getPackageManager()).addOrUpdateReceiver(receiver);
        shadowOf(context.getPackageManager()).addIntentFilterForReceiver(
                new ComponentName(context, ClickReceiver.class), new IntentFilter("com.xiaomi.mipush.RECEIVE_MESSAGE"));

        Intent click = new Intent(context, DistributeActivity.class).putExtra("key_message", new MiPushMessage());
        ActivityController<DistributeActivity> controller = Robolectric.buildActivity(DistributeActivity.class, click).create();
        for (int i = 0; i < 100 && !controller.get().isFinishing(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }

        assertTrue(controller.get().isFinishing());
        assertNull(ClickReceiver.clicked);
        assertNull(DistributeActivity.receiverClass);
    }
}
