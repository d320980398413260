package app.lib.push.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.funnypuri.client.R;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import app.lib.push.data.PushData;

/**
 * Turns a "push_message" payload into a notification: checks the payload's version range, drops
 * repeats, reads the item and posts it with a tap that opens the push transition screen.
 */
public class PushNotificationHelper {
    private static final String CHANNEL_ID = "fcm_default";
    private static final String CHANNEL_NAME = "Default";
    private static final String PREFS = "push_unique_ids";
    /** The newest ids kept for the repeat check. */
    private static final int MAX_IDS = 30;
    private static final AtomicInteger NOTIFY_ID_COUNTER = new AtomicInteger(0);

    private final Context context;

    public PushNotificationHelper(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** A maxVersion of 0 or none turns the check off; else the app's version must lie in [minVersion, maxVersion]. */
    public boolean isValid(JSONObject json) {
        int maxVersion = json.optInt("maxVersion");
        int minVersion = json.optInt("minVersion");
        if (maxVersion <= 0) {
            return true;
        }
        long versionCode = versionCode();
        return minVersion <= maxVersion && versionCode >= minVersion && versionCode <= maxVersion;
    }

    /**
     * A message is new unless its "uniqueId" (or, without one, its FCM message id) was seen among the
     * last 30. A new id is remembered.
     */
    public synchronized boolean isNewMessage(JSONObject json, String messageId) {
        String id = json.optString("uniqueId");
        if (TextUtils.isEmpty(id)) {
            id = messageId;
        }
        if (TextUtils.isEmpty(id)) {
            return true;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String saved = prefs.getString("ids", "");
        List<String> ids = new ArrayList<>();
        if (!TextUtils.isEmpty(saved)) {
            ids.addAll(Arrays.asList(saved.split(",")));
        }
        if (ids.contains(id)) {
            return false;
        }
        ids.add(id);
        while (ids.size() > MAX_IDS) {
            ids.remove(0);
        }
        prefs.edit().putString("ids", TextUtils.join(",", ids)).apply();
        return true;
    }

    public PushData parse(JSONObject json) {
        PushData data = new PushData();
        data.pushId = json.optString("pushId");
        data.msgType = json.optString("type");
        data.title = json.optString("title");
        data.body = json.optString("body");
        data.imageUrl = json.optString("bigPic");
        return data;
    }

    /** The same pushId always gets the same id, so a resent push replaces its notification. */
    public int getNotifyId(String pushId) {
        if (TextUtils.isEmpty(pushId)) {
            return NOTIFY_ID_COUNTER.incrementAndGet();
        }
        return pushId.hashCode() & 0x7fffffff;
    }

    /** Shown only with something to show and with the app's notifications turned on. */
    public boolean shouldShow(PushData data) {
        if (TextUtils.isEmpty(data.title) && TextUtils.isEmpty(data.body)) {
            return false;
        }
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /** Posts the notification; a tap opens PushTransitionActivity with the given extras. */
    public void showNotification(PushData data, Bundle extras) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH));
        }
        Intent intent = new Intent();
        intent.setClassName(context, "com.alnevia.push.PushTransitionActivity");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("enter_way", 1);
        intent.putExtras(extras);
        // A distinct category keeps each notification's extras apart under Intent.filterEquals.
        intent.addCategory(String.valueOf(System.currentTimeMillis()));
        int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE : 0;
        PendingIntent contentIntent = PendingIntent.getActivity(context, data.notifyId, intent, flags);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_push_smallicon)
                .setContentTitle(data.title)
                .setContentText(data.body)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(data.body))
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(true)
                .setContentIntent(contentIntent);
        manager.notify(data.notifyId, builder.build());
    }

    @SuppressWarnings("deprecation")
    private long versionCode() {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? info.getLongVersionCode() : info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
