package app.deeplink;

import android.app.Activity;
import android.net.Uri;

import java.lang.ref.WeakReference;

import app.account.AccountInfo;
import app.account.login.LoginListener;
import miui.common.log.LogRecorder;

/**
 * Login asked for by a collage edit link: once the user has logged in, the same link is handled
 * again from the activity that opened it (if it is still there), now for a logged-in user.
 */
public final class CollageLoginCallback implements LoginListener {
    public final WeakReference<Activity> activityRef;
    public final String path;
    public final Uri uri;
    public final String source;
    public final int enterWay;

    public CollageLoginCallback(WeakReference activityRef, String path, Uri uri, String source, int enterWay) {
        this.activityRef = activityRef;
        this.path = path;
        this.uri = uri;
        this.source = source;
        this.enterWay = enterWay;
    }

    @Override
    public void onSuccess(int channel, AccountInfo accountInfo) {
        Activity activity = activityRef.get();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        DeepLinkHelper.handleUri(activity, uri, source, enterWay, null);
    }

    @Override
    public void onFailure(int channel) {
        LogRecorder.d(5, "DeepLinkHelper", "login for " + path + " failed, channel=" + channel);
    }
}
