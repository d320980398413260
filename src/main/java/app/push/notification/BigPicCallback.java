/*
 * Delivers the result of a big-picture load for one NotificationItem. The load hands invoke a
 * Bitmap, which may be null, and the callback uses the NotificationGenerator and item captured at
 * construction. A non-null bitmap starts a BigPicNotificationJob with this callback. A null bitmap
 * leads to a plain notification.
 */
package app.push.notification;

import android.graphics.Bitmap;

import push.config.NotificationItem;
import app.util.AppUtilsKt;
import app.coroutine.CoroutineProvider;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import miui.common.log.LogRecorder;

public final class BigPicCallback extends Lambda implements Function1 {
    public final NotificationGenerator this$0;
    public final NotificationItem $item;

    public BigPicCallback(NotificationGenerator notificationGenerator, NotificationItem notificationItem) {
        super(1);
        this.this$0 = notificationGenerator;
        this.$item = notificationItem;
    }

    @Override
    public Object invoke(Object o) {
        AppMethodBeat.i(47749);
        Bitmap bitmap = (Bitmap) o;
        AppMethodBeat.i(47753);
        if (bitmap != null) {
            new BigPicNotificationJob(this, bitmap).start();
        } else if (!this.$item.hasPattern()) {
            LogRecorder.d(4, "NotificationGenerator", "loadBigPic bitmap null");
            AppMethodBeat.i(47882);
            this.this$0.showNotification(this.$item, true);
            AppMethodBeat.o(47882);
        }
        AppMethodBeat.o(47753);
        Unit unit = Unit.INSTANCE;
        AppMethodBeat.o(47749);
        return unit;
    }
}
