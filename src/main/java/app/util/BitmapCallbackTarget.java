/*
 * Glide target that hands a decoded bitmap to a Kotlin callback. When Glide clears the load, the
 * same callback receives null, so the receiver must stop using any bitmap it was given earlier.
 */
package app.util;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class BitmapCallbackTarget extends CustomTarget<Bitmap> {
    public final Function1<? super Bitmap, Unit> callback;

    public BitmapCallbackTarget(Function1<? super Bitmap, Unit> function1) {
        this.callback = function1;
    }

    @Override
    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        AppMethodBeat.i(50893);
        AppMethodBeat.i(50889);
        // Throws if Glide passes a null resource, so the callback never sees null from this path.
        Intrinsics.checkNotNullParameter(bitmap, "resource");
        this.callback.invoke(bitmap);
        AppMethodBeat.o(50889);
        AppMethodBeat.o(50893);
    }

    @Override
    public void onLoadCleared(Drawable drawable) {
        AppMethodBeat.i(50898);
        // Null tells the receiver to drop the bitmap from onResourceReady, since Glide may reuse
        // or recycle it after clearing.
        this.callback.invoke(null);
        AppMethodBeat.o(50898);
    }
}
