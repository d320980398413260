package app.push.notification;

import android.graphics.Bitmap;

import app.util.AppUtilsKt;
import app.coroutine.CoroutineProvider;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.coroutines.Continuation;

import java.util.Objects;

public final class BitmapLoader {
    public static final BitmapLoader instance;

    static {
        AppMethodBeat.i(47722);
        instance = new BitmapLoader();
        AppMethodBeat.o(47722);
    }

    /**
     * When bit 2 of defaultMask is set, scaleRatio falls back to 10; any other mask keeps the caller's
     * value.
     */
    public static Object loadBitmap$default(BitmapLoader bitmapLoader, Bitmap bitmap, int scaleRatio, Continuation continuation, int defaultMask) {
        AppMethodBeat.i(47718);
        // bit 2 of the mask means the int argument was left out
        if ((defaultMask & 2) != 0) {
            scaleRatio = 10;
        }
        Objects.requireNonNull(bitmapLoader);
        AppMethodBeat.i(47716);
        // The bitmap and scaleRatio go to BitmapBlurCoroutine, which runs on the computation dispatcher
        // rather than the caller's thread, resuming through the given continuation.
        Object withCoroutineContext = kotlinx.coroutines.BuildersKt.withContext(CoroutineProvider.instance.getComputationDispatcher(), new BitmapBlurCoroutine(scaleRatio, bitmap).asBlock(), continuation);
        AppMethodBeat.o(47716);
        AppMethodBeat.o(47718);
        return withCoroutineContext;
    }
}
