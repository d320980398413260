/*
 * Delivers the push message carried by this activity's launching intent to the app's own
 * PushMessageReceiver click callback, then closes the activity. onCreate stores the intent,
 * package name and package manager in static fields and starts a background task that reads them.
 * The task finds and caches an enabled receiver class in this package, creates a fresh instance,
 * calls it, and finishes the activity.
 */
package com.xiaomi.assemble.control;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;

import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import push.client.message.support.PushIntentUtils;

import java.lang.ref.WeakReference;
import java.util.List;

public class DistributeActivity extends Activity {
    /**
     * These statics are how the static nested task reaches activity state; each new launch
     * overwrites them before the task starts.
     */
    public static Intent launchIntent;
    public static Class<?> receiverClass;
    public static String packageName;
    public static PackageManager packageManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        launchIntent = getIntent();
        packageName = getPackageName();
        packageManager = getPackageManager();
        new NotificationClickTask(DistributeActivity.this).execute();
    }


    /**
     * Holding the activity weakly lets it be collected if destroyed while the task runs.
     */
    private static class NotificationClickTask extends AsyncTask<Integer, Void, Object> {
        public WeakReference<Activity> activityRef;

        public NotificationClickTask(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }


        @Override
        public Object doInBackground(Integer... params) {
            Activity activity;
            // If the activity is gone or already finishing, the task stops without delivering the
            // message.
            if ((activity = activityRef.get()) == null) {
                return null;
            }
            if (activity.isFinishing()) {
                return null;
            }
            PushIntentUtils.prepareIntent(launchIntent);
            // If the extra is absent this is null, and the callback receives null.
            MiPushMessage pushMessage = (MiPushMessage) launchIntent.getSerializableExtra("key_message");
            // Look up the app's enabled PushMessageReceiver subclass once and cache it
            if (receiverClass == null) {
                Intent intent = new Intent("com.xiaomi.mipush.RECEIVE_MESSAGE");
                intent.setPackage(packageName);
                List<ResolveInfo> receivers = packageManager.queryBroadcastReceivers(intent, 16384);
                for (ResolveInfo resolveInfo : receivers) {
                    ActivityInfo receiverInfo = resolveInfo.activityInfo;
                    if (receiverInfo != null) {
                        if (!TextUtils.isEmpty(receiverInfo.name)) {
                            try {
                                // The first listed class that both extends PushMessageReceiver and
                                // is enabled wins; an unloadable class is logged and skipped.
                                boolean isReceiver = PushMessageReceiver.class.isAssignableFrom(Class.forName(receiverInfo.name))
                                        && receiverInfo.enabled;
                                if (isReceiver) {
                                    receiverClass = Class.forName(receiverInfo.name);
                                    break;
                                }
                            } catch (ClassNotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

            }
            PushMessageReceiver receiverInstance = null;
            if (receiverClass != null) {
                try {
                    // Needs an accessible no-argument constructor; any failure is logged and
                    // leaves the instance null, so only the callback is skipped.
                    receiverInstance = (PushMessageReceiver) receiverClass.newInstance();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (receiverInstance != null) {
                receiverInstance.onNotificationMessageClicked(activity, pushMessage);
            }
            // Runs whether or not a receiver was found.
            activity.finish();
            return 0;
        }
    }

}
