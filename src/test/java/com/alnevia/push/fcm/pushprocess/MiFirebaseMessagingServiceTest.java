/*
 * Feeds FCM intents straight to the messaging service found in the app's manifest and checks the
 * outcome through the notification manager's shadow, the push database and the server store.
 * deliver resolves the service class through the package manager and starts it with the intent;
 * awaitNotifications polls while posting finishes off the main thread. One test checks a
 * notification's texts and tap intent, one checks that repeats by uniqueId or docId are dropped,
 * and one checks token upload and storage.
 */
package com.alnevia.push.fcm.pushprocess;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.alnevia.HostApplication;
import com.alnevia.push.db.PushDatabase;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import app.cloudconfig.KvPrefs;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * J45: an FCM message goes from the manifest's messaging service through PushMainReceiver to a
 * notification that opens the push transition screen; its docId is kept against repeats. A new
 * token goes to the server.
 */
@RunWith(RobolectricTestRunner.class)
public class MiFirebaseMessagingServiceTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Shadow of the system notification manager; it records what the app posts, so tests can count
     * and inspect the notifications.
     */
    private final ShadowNotificationManager notifications =
            shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));

    @Test
    public void pushMessagePostsNotificationOpeningTransitionActivity() throws Exception {
        JSONObject payload = message("u-1", "doc-9");
        // The title comes from the notification extra while the body asserted below comes from the
        // JSON's body field, so the two sources are checked separately.
        deliver(new Intent().putExtra("google.message_id", "m-1")
                .putExtra("gcm.notification.title", "Hot video")
                .putExtra("push_message", payload.toString()));

        java.util.List<Notification> posted = awaitNotifications(1);
        Notification notification = posted.get(0);
        assertEquals("Hot video", shadowOf(notification).getContentTitle().toString());
        assertEquals("Payload body", shadowOf(notification).getContentText().toString());
        // getSavedIntent returns the intent behind the PendingIntent, so its target and extras are
        // checked without sending it.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals("com.alnevia.push.PushTransitionActivity", open.getComponent().getClassName());
        assertEquals(payload.toString(), open.getStringExtra("push_message"));
        assertEquals("m-1", open.getStringExtra("push_message_id"));
        // queryDocSize is a suspending DAO call run under runBlocking; a count of 1 shows the
        // docId was recorded once.
        Long stored = (Long) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> PushDatabase.getInstance().pushDao().queryDocSize("doc-9", continuation));
        assertEquals(1L, (long) stored);
    }

    @Test
    public void aRepeatedMessageOrDocumentIsShownOnce() throws Exception {
        deliver(new Intent().putExtra("google.message_id", "m-1").putExtra("push_message", message("same", "doc-1").toString()));
        awaitNotifications(1);
        // The same uniqueId again, then a new uniqueId for a document already pushed.
        deliver(new Intent().putExtra("google.message_id", "m-2").putExtra("push_message", message("same", "doc-2").toString()));
        deliver(new Intent().putExtra("google.message_id", "m-3").putExtra("push_message", message("other", "doc-1").toString()));
        // Of the four messages only m-1 and m-4 are new in both uniqueId and docId; m-2 repeats a
        // uniqueId and m-3 repeats doc-1, so two notifications are expected.
        deliver(new Intent().putExtra("google.message_id", "m-4").putExtra("push_message", message("new", "doc-4").toString()));
        awaitNotifications(2);
        // awaitNotifications does not fail on its own, so this assertion carries the check.
        assertEquals(2, notifications.size());
    }

    @Test
    public void aNewTokenIsUploadedAndKept() throws Exception {
        // The token arrives with the NEW_TOKEN action on the same service that handles messages.
        deliver(new Intent().putExtra("token", "token-1"), "com.google.firebase.messaging.NEW_TOKEN");
        // Upload and storage run asynchronously; polls the saved preference for about 5 s before
        // the assertions.
        for (int i = 0; i < 100 && !"token-1".equals(KvPrefs.getString("pref_fcm_reg_token", "")); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        assertEquals("token-1", KvPrefs.getString("pref_fcm_reg_token", ""));
        assertNotNull(HostApplication.server.store.find("pushTokens", "token", "token-1"));
    }

    private static JSONObject message(String uniqueId, String docId) throws Exception {
        // Each payload carries a uniqueId and a docId, the two keys the repeat test varies; title
        // and body stay fixed.
        return new JSONObject().put("uniqueId", uniqueId).put("docId", docId).put("pushType", "hot")
                .put("pushStrategyType", 1).put("type", "schema").put("title", "Payload title").put("body", "Payload body");
    }

    /** Hands the message to the service that the manifest declares for FCM's messaging event. */
    private void deliver(Intent message) throws Exception {
        deliver(message, "com.google.firebase.MESSAGING_EVENT");
    }

    private void deliver(Intent message, String action) throws Exception {
        message.setPackage(context.getPackageName());
        // Resolves the service by the messaging event action in the app's own package and takes
        // the first match; with no match get(0) throws.
        ResolveInfo service = context.getPackageManager().queryIntentServices(
                new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(context.getPackageName()), 0).get(0);
        // The action is set after resolving, so the token action still reaches the service found
        // for the messaging event.
        message.setAction(action);
        Class<? extends Service> type = Class.forName(service.serviceInfo.name).asSubclass(Service.class);
        // Runs onCreate and then onStartCommand with flags 0 and start id 1, the path through
        // which the service receives each intent here.
        Robolectric.buildService(type, message).create().startCommand(0, 1);
    }

    /** The notification is posted off the main thread; waits up to 5 s for it. */
    private java.util.List<Notification> awaitNotifications(int count) throws InterruptedException {
        // Stops after 100 rounds of idling and 50 ms sleeps without failing and returns all
        // notifications so far, which may be fewer than count.
        for (int i = 0; i < 100 && notifications.size() < count; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return notifications.getAllNotifications();
    }
}
