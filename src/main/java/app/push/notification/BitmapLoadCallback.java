/*
 * Takes a loaded Bitmap and forwards it to NotificationGenerator.notifyAsync with first argument 2
 * and false. The received bitmap goes third and the bitmap captured at construction goes fourth.
 * The last two arguments are null.
 */
package app.push.notification;

import android.graphics.Bitmap;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BitmapLoadCallback extends Lambda implements Function1 {
    public final NotificationGenerator this$0;
    public final Bitmap $bitmap;

    public BitmapLoadCallback(NotificationGenerator notificationGenerator, Bitmap bitmap) {
        super(1);
        this.this$0 = notificationGenerator;
        this.$bitmap = bitmap;
    }

    @Override
    public Object invoke(Object o) {
        AppMethodBeat.i(47876);
        Bitmap bitmap = (Bitmap) o;
        AppMethodBeat.i(47878);
        this.this$0.notifyAsync(2, false, bitmap, this.$bitmap, null, null);
        AppMethodBeat.o(47878);
        Unit unit = Unit.INSTANCE;
        AppMethodBeat.o(47876);
        return unit;
    }
}
