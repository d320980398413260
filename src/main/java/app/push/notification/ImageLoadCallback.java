package app.push.notification;

import android.graphics.Bitmap;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ImageLoadCallback extends Lambda implements Function1 {
    public final GeneratorHolder this$0;

    public ImageLoadCallback(GeneratorHolder generatorHolder) {
        super(1);
        this.this$0 = generatorHolder;
    }

    @Override
    public Object invoke(Object o) {
        AppMethodBeat.i(47796);
        Bitmap bitmap = (Bitmap) o;
        AppMethodBeat.i(47800);
        NotificationGenerator.notifyAsyncWithDefaults$default(this.this$0.this$0, 1, false, bitmap, null, null, null, 56);
        AppMethodBeat.o(47800);
        Unit unit = Unit.INSTANCE;
        AppMethodBeat.o(47796);
        return unit;
    }
}
