/*
 * Forwards a loaded bitmap to NotificationGenerator.notifyAsync with first argument 1, false, and
 * the bitmap third. The last three slots are null. Unlike BitmapLoadCallback it captures no second
 * bitmap, so only one image reaches notifyAsync.
 */
package app.push.notification;

import android.graphics.Bitmap;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ImageLoadCallback extends Lambda implements Function1 {
    public final NotificationGenerator this$0;

    public ImageLoadCallback(NotificationGenerator generatorHolder) {
        super(1);
        this.this$0 = generatorHolder;
    }

    @Override
    public Object invoke(Object o) {
        AppMethodBeat.i(47796);
        Bitmap bitmap = (Bitmap) o;
        AppMethodBeat.i(47800);
        this.this$0.notifyAsync(1, false, bitmap, null, null, null);
        AppMethodBeat.o(47800);
        Unit unit = Unit.INSTANCE;
        AppMethodBeat.o(47796);
        return unit;
    }
}
