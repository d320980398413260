/*
 * Loads an image URL into an ImageView with a blur transformation applied, but only on API 23 and
 * above; on older versions the view is left untouched. The load is also skipped when the view's
 * context belongs to an activity that CommonUtils reports as destroyed.
 */
package app.util;

import android.content.Context;
import android.os.Build;
import android.widget.ImageView;

import app.util2.CommonUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;

import f.i.a.Glide;
import f.i.a.t.BaseRequestOptions;
import f.i.a.t.RequestOptions;

import j1.a.a.a.BlurTransformation;

import kotlin.jvm.internal.Intrinsics;

public final class BlurLoader {
    static {
        AppMethodBeat.i(44114);
        AppMethodBeat.o(44114);
    }

    public static final void loadBlurred(ImageView imageView, String imageUrl) {
        AppMethodBeat.i(44108);
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        if (Build.VERSION.SDK_INT >= 23) {
            int zeroValue = ImageLoadUtils.ZERO_VALUE;
            AppMethodBeat.i(51066);
            Intrinsics.checkNotNullParameter(imageView, "imageView");
            Context context = imageView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "imageView.context");
            // Returns before any request is built, so no load is started for a view whose activity
            // is gone.
            if (CommonUtils.isActivityDestroyed(context)) {
                AppMethodBeat.o(51066);
            } else {
                BaseRequestOptions options = new RequestOptions().F(new BlurTransformation());
                Intrinsics.checkNotNullExpressionValue(options, "RequestOptions()\n       \u2026rms(BlurTransformation())");
                RequestOptions requestOptions = (RequestOptions) options;
                // Builds the request from the view's context, hands it imageUrl and the blur
                // options, and targets imageView.
                Glide.f(imageView.getContext()).i().W(imageUrl).I_2(requestOptions).b0(f.i.a.p.y.c.g.b()).Q(imageView);
                AppMethodBeat.o(51066);
            }
        }
        AppMethodBeat.o(44108);
    }
}
