/*
 * Defines what each notification layout family provides. It builds collapsed and expanded
 * RemoteViews from a NotificationItem and up to two bitmaps, and reports a picture width. It also
 * delivers a bitmap loaded from a URL to a callback.
 */
package app.push.notification.style;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

import push.config.NotificationItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface NotificationViewBuilder {
    RemoteViews createCollapsedView(Context context, NotificationItem notificationItem, Bitmap bitmap, boolean z, Bitmap bitmap2);

    RemoteViews createExpandedView(Context context, NotificationItem notificationItem, Bitmap bitmap, Bitmap bitmap2);

    int getPictureWidth(Context context);

    void loadImage(Context context, String str, int i, Function1<? super Bitmap, Unit> function1);
}
