/*
 * Implements ImageLoadEngine on top of Glide. load and loadWithSize turn a placeholder id into
 * ImageOptions, convert them through ImageLoaderHelper.buildRequestOptions into Glide
 * RequestOptions, and hand off to displayWithOptions. displayWithOptions uses the URL as the Glide
 * model, or the placeholder resource itself when the URL is blank, and skips the load when the
 * view's activity is reported destroyed. A null view makes both entry points do nothing.
 */
package app.image;

import android.content.Context;
import android.widget.ImageView;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.imageloader.ImageLoadEngine;
import app.util2.CommonUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import kotlin.jvm.internal.Intrinsics;

public final class ImageDisplayer implements ImageLoadEngine {

    @Override
    public void load(ImageView view, String url, int placeholder) {
        AppMethodBeat.i(30818);
        AppMethodBeat.i(30822);

        if (view != null) {
            // The cache is on and the same id serves as placeholder and error image, with no size
            // override, no priority and no crop or cache-only flag.
            ImageOptions imageOptions = new ImageOptions(
                    true,
                    placeholder,
                    placeholder,
                    0,
                    0,
                    null,
                    false,
                    false);
            RequestOptions options = ImageLoaderHelper.INSTANCE.buildRequestOptions(imageOptions);
            displayWithOptions(view, url, placeholder, options);
            AppMethodBeat.o(30822);
        } else {
            AppMethodBeat.o(30822);
        }

        AppMethodBeat.o(30818);
    }

    @Override
    public void loadWithSize(ImageView imageView, String url,
                             int placeholder, int corner) {
        AppMethodBeat.i(30828);
        if (imageView != null) {
            // Mask 248 (0xF8) sets bits 8 through 0x80, so width, height, priority and both flags
            // are reset to 0, null and false, matching the literal arguments, while the cache flag
            // and both placeholder ids are kept.
            ImageOptions imageOptions = new ImageOptions(
                    true,
                    placeholder,
                    placeholder,
                    0,
                    0,
                    null,
                    false,
                    false,
                    248
            );
            // CenterCrop runs before the rounded-corners transform, so the image is first cropped
            // to the view and then rounded with the given corner value.
            BaseRequestOptions options = ImageLoaderHelper.INSTANCE
                    .buildRequestOptions(imageOptions)
                    .transform(new CenterCrop(), CommonUtils.createRoundedCorners(corner));
            Intrinsics.checkNotNullExpressionValue(options, "ImageHelper.getGlideRequ…s.createRoundedCorners())");
            // The cast narrows the BaseRequestOptions that transform returns back to
            // RequestOptions for displayWithOptions.
            displayWithOptions(imageView, url, placeholder, (RequestOptions) options);
            AppMethodBeat.o(30828);
        } else {
            AppMethodBeat.o(30828);
        }

    }

    /**
     * imageView must be non-null; both callers check it first.
     */
    public final void displayWithOptions(ImageView imageView, String url,
                                         int placeholder, RequestOptions options) {
        AppMethodBeat.i(30832);
        boolean isBlank = (url == null || url.length() == 0);
        // A blank url loads the placeholder resource id as the model, so the view still shows the
        // placeholder through the same options.
        if (isBlank) {
            {
                AppMethodBeat.i(30838);
                Context context = imageView.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "view.context");

                // Glide.with refuses a destroyed activity, so the load is skipped instead; the URL
                // branch below does the same.
                if (CommonUtils.isActivityDestroyed(context)) {
                    AppMethodBeat.o(30838);
                } else {
                    Glide.with(imageView.getContext())
                            .load(placeholder)
                            .apply(options)
                            .into(imageView);
                    AppMethodBeat.o(30838);
                }
            }
        } else {
            {
                AppMethodBeat.i(30835);
                Context context = imageView.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "view.context");

                if (CommonUtils.isActivityDestroyed(context)) {
                    AppMethodBeat.o(30835);
                } else {
                    Glide.with(imageView.getContext())
                            .load(url)
                            .apply(options)
                            .into(imageView);
                    AppMethodBeat.o(30835);
                }
            }
        }

        AppMethodBeat.o(30832);
    }

}
