/*
 * Builds Bitmap load listeners that are ImageLoadMonitor instances bound to an ImageView with a
 * position and a type label. The mask overload only swaps in a fixed type before delegating.
 */
package app.image;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.image.monitor.ImageLoadMonitor;

import com.bumptech.glide.request.RequestListener;

import kotlin.jvm.internal.Intrinsics;

public final class ImageTargets {
    static {
        AppMethodBeat.i(31764);
        AppMethodBeat.o(31764);
    }

    public static final RequestListener<Bitmap> createImageTarget(ImageView imageView, String position, String type) {
        AppMethodBeat.i(30821);
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        Intrinsics.checkNotNullParameter(position, "position");
        Intrinsics.checkNotNullParameter(type, "type");

        // The constructor takes type before position, the reverse of this method's parameters. The
        // monitor is returned as a RequestListener<Bitmap>.
        ImageLoadMonitor monitor = new ImageLoadMonitor(imageView, type, position, null, 8);

        AppMethodBeat.o(30821);
        return monitor;
    }

    public static RequestListener createImageTarget(ImageView imageView, String position, String type, int mask) {
        AppMethodBeat.i(30825);
        // When mask bit 4 is set the type becomes "video_image"; otherwise the type argument is
        // used.
        RequestListener<Bitmap> target = createImageTarget(imageView, position, (mask & 4) != 0 ? "video_image" : type);
        AppMethodBeat.o(30825);
        return target;
    }
}
