/*
 * Builds DistributeActivity with a MiPushMessage extra, waits for it to finish, and checks whether
 * it started the push transition screen. The activity looks up the app's push receiver and keeps
 * the class in a static cache, receiverClass. forgetReceiver clears that cache so each test does
 * its own lookup.
 */
package com.xiaomi.assemble.control;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import com.mi.globalTrendNews.push.NewsPushMessageReceiver;
import com.xiaomi.mipush.sdk.MiPushMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J45: a MiPush notification click opens DistributeActivity, which hands the message to the app's
 * receiver; that opens the push transition screen with the message.
 */
@RunWith(RobolectricTestRunner.class)
public class DistributeActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void forgetReceiver() {
        // The activity caches the receiver class it found; each test starts without one.
        DistributeActivity.receiverClass = null;
    }

    @Test
    public void clickOpensThePushTransitionScreenThroughTheAppsReceiver() throws Exception {
        MiPushMessage message = new MiPushMessage();
        // The message id must reach the started screen as push_message_id.
        message.setMessageId("m-1");
        // The content is passed through unchanged as push_message.
        message.setContent("{\"type\":\"video\",\"content\":\"doc-1\"}");

        DistributeActivity distribute = click(message);

        assertTrue(distribute.isFinishing());
        Intent open = shadowOf(distribute).getNextStartedActivity();
        // Compared by name only: the transition screen's class is not referenced here.
        assertEquals("com.alnevia.push.PushTransitionActivity", open.getComponent().getClassName());
        assertEquals(message.getContent(), open.getStringExtra("push_message"));
        assertEquals("m-1", open.getStringExtra("push_message_id"));
    }

    @Test
    public void disabledReceiverIsNotUsedAndActivityStillFinishes() throws Exception {
        // Registers the app's own receiver as disabled in the shadow package manager, so the
        // lookup should skip it.
        ActivityInfo receiver = new ActivityInfo();
        receiver.packageName = context.getPackageName();
        receiver.name = NewsPushMessageReceiver.class.getName();
        receiver.enabled = false;
        shadowOf(context.getPackageManager()).addOrUpdateReceiver(receiver);
        MiPushMessage message = new MiPushMessage();
        message.setContent("{\"type\":\"video\",\"content\":\"doc-1\"}");

        DistributeActivity distribute = click(message);

        assertTrue(distribute.isFinishing());
        // With the receiver disabled, nothing is opened, but the activity still closes.
        assertNull(shadowOf(distribute).getNextStartedActivity());
        // The cache stays empty, so a failed lookup is not remembered.
        assertNull(DistributeActivity.receiverClass);
    }

    /** The click is handled on an AsyncTask's background thread; waits until the activity finishes. */
    private DistributeActivity click(MiPushMessage message) throws InterruptedException {
        Intent click = new Intent(context, DistributeActivity.class).putExtra("key_message", message);
        DistributeActivity distribute = Robolectric.buildActivity(DistributeActivity.class, click).create().get();
        // Polls up to 100 times, 50 ms apart. It asserts nothing, so callers check isFinishing
        // themselves.
        for (int i = 0; i < 100 && !distribute.isFinishing(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        return distribute;
    }
}
