/*
 * Wraps Glide requests that load URLs, URIs, resource ids and arbitrary models into ImageView
 * targets, and adds a bitmap callback, a blocking file download and a night-mode tint helper.
 * Every loader that takes an ImageView, except loadGifImageView, reads the view's Context first
 * and returns without starting a request when CommonUtils.isActivityDestroyed reports it
 * destroyed. Most loaders build a RequestOptions from a supportCache flag, a scale transformation
 * from getScaleTransformation, optional rounded corners and a placeholder, then pass the bitmap
 * request to TraceHelper.loadBitmapInto or call into directly. Methods with an int mask replace
 * some arguments with defaults before delegating.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;


import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestFutureTarget;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.util.Executors;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.zilibase.R;

import java.io.File;

import app.util2.CommonUtils;
import app.trace.util.TraceHelper;
import app.config2.AppContext;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ImageLoadUtils {
    public static final int ZERO_VALUE;

    static {
        ZERO_VALUE = 0;
        AppMethodBeat.i(51089);
        AppMethodBeat.o(51089);
    }

    /**
     * Loads a Uri as a Bitmap using CENTER_CROP followed by the corners from
     * CommonUtils.createRoundedCorners(radius). Because of that order, the corners are cut from
     * the cropped bitmap and not from the source. With supportCache true, disk caching is
     * AUTOMATIC and the memory cache is used; with false, disk caching is NONE and the memory
     * cache is skipped, so each call fetches and decodes again.
     */
    public static final void loadUriImage(ImageView imageView, Uri uri, int placeholder, int radius, boolean supportCache) {
        AppMethodBeat.i(50974);
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        // The scale type is fixed here and not read from the view, so the view's own scale type
        // has no effect on this load.
        ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_CROP;
        AppMethodBeat.i(50980);
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        Intrinsics.checkNotNullParameter(scaleType, "scaleType");
        Context context = imageView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "imageView.context");
        // Returning before Glide.with matters because Glide.with rejects a destroyed activity by
        // throwing an exception.
        if (CommonUtils.isActivityDestroyed(context)) {
            AppMethodBeat.o(50980);
        } else {
            BaseRequestOptions options = new RequestOptions().diskCacheStrategy(supportCache ? DiskCacheStrategy.AUTOMATIC : DiskCacheStrategy.NONE).skipMemoryCache(!supportCache).transform(getScaleTransformation(scaleType), CommonUtils.createRoundedCorners(radius)).placeholder(placeholder);
            Intrinsics.checkNotNullExpressionValue(options, "RequestOptions()\n       \u2026.placeholder(placeholder)");
            RequestOptions requestOptions = (RequestOptions) options;
            // asBitmap decodes every source to a single Bitmap, so an animated source shows only
            // one still frame.
            TraceHelper.loadBitmapInto(Glide.with(imageView.getContext()).asBitmap().load(uri), requestOptions, imageView, 50980);
        }
        AppMethodBeat.o(50974);
    }

    /**
     * Delegates with width and height 0, so no override size is set. Mask 128 replaces the null
     * scale type with CENTER_CROP. Bit 256 is not set, so the listener is passed on unchanged.
     */
    public static final void loadCroppedImage(ImageView imageView, String url, int placeholder, int radius, boolean supportCache, RequestListener<Bitmap> listener) {
        AppMethodBeat.i(50982);
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        loadCroppedImageWithOptions(imageView, url, placeholder, radius, supportCache, 0, 0, null, listener, 128);
        AppMethodBeat.o(50982);
    }

    // Bit flags in mask pick the default arguments.
    public static void loadImageDefaultCrop(ImageView imageView, String url, int placeholder, int radius, boolean supportCache, RequestListener listener, int mask) {
        AppMethodBeat.i(50984);
        // Only bit 32 is read. When it is set, null goes in place of the listener; every other
        // argument is forwarded as given, so mask 36 (32 | 4) still keeps the placeholder and
        // radius.
        int listenerMask = mask & 32;
        loadCroppedImage(imageView, url, placeholder, radius, supportCache, listenerMask != 0 ? null : listener);
        AppMethodBeat.o(50984);
    }

    /**
     * A placeholder is applied only when the id is above 0. A non-null transformation takes
     * precedence and radius is then ignored. With no transformation, a radius above 0 adds the
     * corner transformation after com.bumptech.glide.load.resource.bitmap.CenterCrop, and a radius of 0 or less loads with no
     * transformation.
     */
    public static final void loadObjectImage(ImageView imageView, Object model, int placeholder, int radius, Transformation<Bitmap> transformation) {
        AppMethodBeat.i(50985);
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        AppMethodBeat.i(50988);
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        Context context = imageView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "imageView.context");
        if (CommonUtils.isActivityDestroyed(context)) {
            AppMethodBeat.o(50988);
        } else {
            // The model goes to Glide as given, so it can be any type Glide has a loader for, with
            // an 8000 ms timeout and AUTOMATIC disk caching. There is no supportCache argument
            // here, so the disk and memory caches both stay enabled.
            BaseRequestOptions options = ((RequestBuilder) Glide.with(imageView.getContext()).load(model).timeout(8000)).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
            Intrinsics.checkNotNullExpressionValue(options, "Glide\n            .with(\u2026kCacheStrategy.AUTOMATIC)");
            RequestBuilder requestBuilder = (RequestBuilder) options;
            if (placeholder > 0) {
                BaseRequestOptions withPlaceholder = requestBuilder.placeholder(placeholder);
                Intrinsics.checkNotNullExpressionValue(withPlaceholder, "requestBuilder.placeholder(placeholder)");
                requestBuilder = (RequestBuilder) withPlaceholder;
            }
            if (transformation != null) {
                BaseRequestOptions transformed = requestBuilder.transform(transformation);
                Intrinsics.checkNotNullExpressionValue(transformed, "requestBuilder.transform(transformation)");
                requestBuilder = (RequestBuilder) transformed;
                // The same transformation is also registered through optionalTransform for the
                // com.bumptech.glide.integration.webp.decoder.WebpDrawable resource class, wrapped in com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation. An optional transform
                // applies only when a resource of that class is decoded and does not fail
                // otherwise.
                Intrinsics.checkNotNullExpressionValue(requestBuilder.optionalTransform(com.bumptech.glide.integration.webp.decoder.WebpDrawable.class, new com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation(transformation)), "requestBuilder.optionalT\u2026sformation)\n            )");
            } else if (radius > 0) {
                // Example: with a null transformation and radius 12, bitmaps get CenterCrop and
                // then RoundedCorners(12), while an animated WebP gets only RoundedCorners(12) and
                // is not cropped.
                com.bumptech.glide.load.resource.bitmap.RoundedCorners cornerTransformation = new com.bumptech.glide.load.resource.bitmap.RoundedCorners(radius);
                BaseRequestOptions transformed = requestBuilder.transform(new MultiTransformation<>(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), cornerTransformation));
                Intrinsics.checkNotNullExpressionValue(transformed, "requestBuilder.transform(multiTransformation)");
                requestBuilder = (RequestBuilder) transformed;
                // Only the corner transformation is registered for com.bumptech.glide.integration.webp.decoder.WebpDrawable here, not the
                // pair passed to transform above.
                requestBuilder.optionalTransform(com.bumptech.glide.integration.webp.decoder.WebpDrawable.class, new com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation(cornerTransformation));
            }
            // into(imageView) starts the load and replaces any earlier Glide request that is still
            // attached to this view.
            requestBuilder.into(imageView);
            AppMethodBeat.o(50988);
        }
        AppMethodBeat.o(50985);
    }

    /**
     * Loads a drawable resource id with a 300 ms fade-in. The same id is also the error drawable,
     * so the view still shows that resource when the Glide load fails.
     */
    public static final void loadResourceWithFade(ImageView imageView, int resId) {
        AppMethodBeat.i(50965);
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        Context context = imageView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "imageView.context");
        if (CommonUtils.isActivityDestroyed(context)) {
            AppMethodBeat.o(50965);
            return;
        }
        // DiskCacheStrategy.NONE keeps the result out of the disk cache. The memory cache is not
        // skipped here, unlike the supportCache false paths elsewhere.
        BaseRequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).error(resId);
        Intrinsics.checkNotNullExpressionValue(options, "RequestOptions()\n       \u2026            .error(resId)");
        RequestOptions requestOptions = (RequestOptions) options;
        RequestBuilder<Drawable> requestBuilder = Glide.with(imageView.getContext()).load(resId);
        // With cross-fading disabled, the previous drawable is not faded out. The new one fades in
        // on top of whatever the view is showing.
        TransitionOptions transitionOptions = DrawableTransitionOptions.with(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(false).build());
        requestBuilder.transition(transitionOptions).apply(requestOptions).into(imageView);
        AppMethodBeat.o(50965);
    }

    /**
     * Equivalent to loadBitmapImage with supportCache true, so the result uses AUTOMATIC disk
     * caching and the memory cache.
     */
    public static final void loadCachedBitmap(ImageView imageView, String url, int placeholder) {
        AppMethodBeat.i(50967);
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        loadBitmapImage(imageView, url, placeholder, true);
        AppMethodBeat.o(50967);
    }

    /**
     * Loads a URL as a Bitmap cropped to a circle, showing the placeholder while it loads.
     * circleCrop is the only transformation, so the view's scale type is not used. With
     * supportCache false, disk caching is NONE and the memory cache is skipped.
     */
    public static final void loadBitmapImage(ImageView imageView, String url, int placeholder, boolean supportCache) {
        AppMethodBeat.i(50969);
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        Context context = imageView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "imageView.context");
        if (CommonUtils.isActivityDestroyed(context)) {
            AppMethodBeat.o(50969);
            return;
        }
        BaseRequestOptions options = new RequestOptions().diskCacheStrategy(supportCache ? DiskCacheStrategy.AUTOMATIC : DiskCacheStrategy.NONE).placeholder(placeholder).circleCrop().skipMemoryCache(!supportCache);
        Intrinsics.checkNotNullExpressionValue(options, "RequestOptions()\n       \u2026emoryCache(!supportCache)");
        RequestOptions requestOptions = (RequestOptions) options;
        TraceHelper.loadBitmapInto(Glide.with(imageView.getContext()).asBitmap().load(url), requestOptions, imageView, 50969);
    }

    /**
     * Passes mask 32 with a null strategy, so loadImageWithStrategy uses AUTOMATIC instead. The
     * placeholder id is 0, there is no listener and caching is on.
     */
    public static final void loadImage(ImageView imageView, String url) {
        AppMethodBeat.i(50873);
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        loadImageWithStrategy(imageView, url, null, 0, true, null, 32);
        AppMethodBeat.o(50873);
    }

    public static final void loadImageWithPlaceholder(ImageView imageView, String url, int placeholder) {
        AppMethodBeat.i(50886);
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        // Same as loadImage but with the caller's placeholder id. Disk caching still falls back to
        // AUTOMATIC through mask 32.
        loadImageWithStrategy(imageView, url, null, placeholder, true, null, 32);
        AppMethodBeat.o(50886);
    }

    public static final void loadImageWithPlaceholderCache(ImageView imageView, String url, int placeholder, boolean supportCache) {
        AppMethodBeat.i(50890);
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        // Passing supportCache false here disables both caches, even though mask 32 picks
        // AUTOMATIC as the strategy.
        loadImageWithStrategy(imageView, url, null, placeholder, supportCache, null, 32);
        AppMethodBeat.o(50890);
    }

    // Bit flags in mask pick the default arguments.
    public static void loadImageWithStrategy(ImageView imageView, String url, RequestListener listener, int placeholder, boolean supportCache, DiskCacheStrategy diskCacheStrategy, int mask) {
        AppMethodBeat.i(50911);
        DiskCacheStrategy strategy;
        // With bit 32 set, the diskCacheStrategy argument is ignored and AUTOMATIC is used.
        // Without it, the argument must be non-null or checkNotNullParameter below throws.
        // Example: mask 0 with DiskCacheStrategy.DATA and supportCache true caches source data on
        // disk.
        if ((mask & 32) != 0) {
            strategy = DiskCacheStrategy.AUTOMATIC;
            Intrinsics.checkNotNullExpressionValue(strategy, "DiskCacheStrategy.AUTOMATIC");
        } else {
            strategy = diskCacheStrategy;
        }
        AppMethodBeat.i(50906);
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        Intrinsics.checkNotNullParameter(strategy, "strategy");
        Context context = imageView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "imageView.context");
        if (CommonUtils.isActivityDestroyed(context)) {
            AppMethodBeat.o(50906);
        } else {
            // supportCache false overrides whichever strategy was chosen: disk caching becomes
            // NONE and the memory cache is skipped.
            BaseRequestOptions options = new RequestOptions().diskCacheStrategy(!supportCache ? DiskCacheStrategy.NONE : strategy).skipMemoryCache(!supportCache);
            Transformation[] transformations = new Transformation[1];
            // The transformation follows the view's current scale type, so that type must be set
            // before this call. A type outside the three that getScaleTransformation maps, such as
            // FIT_XY, gets CenterCrop.
            ImageView.ScaleType scaleType = imageView.getScaleType();
            Intrinsics.checkNotNullExpressionValue(scaleType, "imageView.scaleType");
            transformations[0] = getScaleTransformation(scaleType);
            BaseRequestOptions withPlaceholder = ((RequestOptions) options.transform(transformations)).placeholder(placeholder);
            Intrinsics.checkNotNullExpressionValue(withPlaceholder, "RequestOptions()\n       \u2026.placeholder(placeholder)");
            RequestOptions requestOptions = (RequestOptions) withPlaceholder;
            // A null listener is allowed; listener(null) simply leaves the request without a
            // listener.
            TraceHelper.loadBitmapInto(Glide.with(imageView.getContext()).asBitmap().load(url).listener(listener), requestOptions, imageView, 50906);
        }
        AppMethodBeat.o(50911);
    }

    /**
     * Fixes CENTER_CROP, turns caching on and passes no listener, then hands off to
     * loadScaledImage. An override size is applied only when width and height are both positive.
     */
    public static final void loadCenterCropImage(ImageView imageView, String url, int placeholder, int width, int height) {
        AppMethodBeat.i(51076);
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_CROP;
        AppMethodBeat.i(50927);
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        Intrinsics.checkNotNullParameter(scaleType, "scaleType");
        loadScaledImage(imageView, url, placeholder, true, scaleType, width, height, null);
        AppMethodBeat.o(50927);
        AppMethodBeat.o(51076);
    }

    public static final void loadCenterCropImageWithListener(ImageView imageView, String url, int placeholder, int width, int height, RequestListener<Bitmap> listener) {
        AppMethodBeat.i(51079);
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        // Same as loadCenterCropImage except that the listener is forwarded and is told whether
        // the Bitmap request succeeded or failed.
        loadScaledImage(imageView, url, placeholder, true, ImageView.ScaleType.CENTER_CROP, width, height, listener);
        AppMethodBeat.o(51079);
    }

    /**
     * Applies only the scale transformation for the given scale type, with no rounded corners,
     * unlike loadCroppedImageWithOptions. Example: width 300 with height 0 sets no override, so
     * Glide sizes the bitmap from the view's measured bounds.
     */
    public static final void loadScaledImage(ImageView imageView, String url, int placeholder, boolean supportCache, ImageView.ScaleType scaleType, int width, int height, RequestListener<Bitmap> listener) {
        AppMethodBeat.i(50937);
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        Intrinsics.checkNotNullParameter(scaleType, "scaleType");
        Context context = imageView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "imageView.context");
        if (CommonUtils.isActivityDestroyed(context)) {
            AppMethodBeat.o(50937);
            return;
        }
        BaseRequestOptions options = new RequestOptions().diskCacheStrategy(supportCache ? DiskCacheStrategy.AUTOMATIC : DiskCacheStrategy.NONE).skipMemoryCache(!supportCache).transform(getScaleTransformation(scaleType)).placeholder(placeholder);
        Intrinsics.checkNotNullExpressionValue(options, "RequestOptions()\n       \u2026.placeholder(placeholder)");
        RequestOptions requestOptions = (RequestOptions) options;
        if (width > 0 && height > 0) {
            BaseRequestOptions overridden = requestOptions.override(width, height);
            Intrinsics.checkNotNullExpressionValue(overridden, "options.override(width, height)");
            requestOptions = (RequestOptions) overridden;
        }
        TraceHelper.loadBitmapInto(Glide.with(imageView.getContext()).asBitmap().load(url).listener(listener), requestOptions, imageView, 50937);
    }

    // Bit flags in mask pick the default arguments.
    public static void loadCroppedImageWithOptions(ImageView imageView, String url, int placeholder, int radius, boolean supportCache, int width, int height, ImageView.ScaleType scaleType, RequestListener listener, int mask) {
        AppMethodBeat.i(50992);
        // Bit 128 forces CENTER_CROP whatever scaleType was passed, which lets callers pass null.
        // Without bit 128, a null scaleType fails checkNotNullParameter below. Bit 256 removes the
        // listener. Example: mask 384 (128 | 256) gives CENTER_CROP and no listener.
        if ((mask & 128) != 0) {
            scaleType = ImageView.ScaleType.CENTER_CROP;
        }
        if ((mask & 256) != 0) {
            listener = null;
        }
        AppMethodBeat.i(50991);
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        Intrinsics.checkNotNullParameter(scaleType, "scaleType");
        Context context = imageView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "imageView.context");
        if (CommonUtils.isActivityDestroyed(context)) {
            AppMethodBeat.o(50991);
        } else {
            // The scale transformation runs before the corner transformation, so corners are
            // rounded on the already cropped or fitted bitmap.
            BaseRequestOptions options = new RequestOptions().diskCacheStrategy(supportCache ? DiskCacheStrategy.AUTOMATIC : DiskCacheStrategy.NONE).skipMemoryCache(!supportCache).transform(getScaleTransformation(scaleType), CommonUtils.createRoundedCorners(radius)).placeholder(placeholder);
            Intrinsics.checkNotNullExpressionValue(options, "RequestOptions()\n       \u2026.placeholder(placeholder)");
            RequestOptions requestOptions = (RequestOptions) options;
            // Both sizes must be positive. For example, 200 by 0 leaves the request sized by the
            // view.
            if (width > 0 && height > 0) {
                BaseRequestOptions overridden = requestOptions.override(width, height);
                Intrinsics.checkNotNullExpressionValue(overridden, "options.override(width, height)");
                requestOptions = (RequestOptions) overridden;
            }
            TraceHelper.loadBitmapInto(Glide.with(imageView.getContext()).asBitmap().load(url).listener(listener), requestOptions, imageView, 50991);
        }
        AppMethodBeat.o(50992);
    }

    /**
     * Forwards with no listener. loadDrawableWithScale then takes the scale transformation from
     * the view's own scale type.
     */
    public static final void loadDrawableDefault(ImageView imageView, String url, int placeholder, boolean supportCache, int width, int height, boolean isGif) {
        AppMethodBeat.i(51004);
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        loadDrawableWithScale(imageView, url, placeholder, supportCache, width, height, null, isGif);
        AppMethodBeat.o(51004);
    }

    public static final void loadDrawableSimple(ImageView imageView, String url, int placeholder, boolean supportCache, boolean isGif) {
        AppMethodBeat.i(51002);
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        // Width and height 0 mean that no override size is set.
        loadDrawableDefault(imageView, url, placeholder, supportCache, 0, 0, isGif);
        AppMethodBeat.o(51002);
    }

    /**
     * The listener is attached only on the non-GIF path. For non-GIF loads the scale
     * transformation is also registered with optionalTransform for com.bumptech.glide.integration.webp.decoder.WebpDrawable, while the GIF
     * path applies it through transform alone.
     */
    public static final void loadDrawableWithScale(ImageView imageView, String url, int placeholder, boolean supportCache, int width, int height, RequestListener<Drawable> listener, boolean isGif) {
        AppMethodBeat.i(51015);
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        Context context = imageView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "imageView.context");
        if (CommonUtils.isActivityDestroyed(context)) {
            AppMethodBeat.o(51015);
            return;
        }
        // The same BitmapTransformation instance is used both for bitmaps and inside the
        // WebpDrawable wrapper.
        ImageView.ScaleType scaleType = imageView.getScaleType();
        Intrinsics.checkNotNullExpressionValue(scaleType, "imageView.scaleType");
        BitmapTransformation scaleTransformation = getScaleTransformation(scaleType);
        BaseRequestOptions options;
        if (isGif) {
            // In Glide, transform with a Bitmap transformation also covers BitmapDrawable and
            // GifDrawable. That is why only the animated WebP class needs a separate
            // optionalTransform on the other path.
            options = new RequestOptions().diskCacheStrategy(supportCache ? DiskCacheStrategy.AUTOMATIC : DiskCacheStrategy.NONE).skipMemoryCache(!supportCache).transform(scaleTransformation).placeholder(placeholder);
        } else {
            options = new RequestOptions().diskCacheStrategy(supportCache ? DiskCacheStrategy.AUTOMATIC : DiskCacheStrategy.NONE).skipMemoryCache(!supportCache).transform(scaleTransformation).optionalTransform(com.bumptech.glide.integration.webp.decoder.WebpDrawable.class, new com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation(scaleTransformation)).placeholder(placeholder);
        }
        Intrinsics.checkNotNullExpressionValue(options, "if (isGif) {\n           \u2026er(placeholder)\n        }");
        if (width > 0 && height > 0) {
            BaseRequestOptions overridden = options.override(width, height);
            Intrinsics.checkNotNullExpressionValue(overridden, "options.override(width, height)");
            options = (RequestOptions) overridden;
        }
        if (isGif) {
            // asGif decodes only GIF data, so a non-GIF URL loaded with isGif true fails; it does
            // not fall back to a still image.
            Intrinsics.checkNotNullExpressionValue(Glide.with(imageView.getContext()).asGif().load(url).apply(options).into(imageView), "Glide.with(imageView.con\u2026         .into(imageView)");
        } else {
            // The default drawable request lets the data decide the decoded type. An animated WebP
            // arrives as a WebpDrawable and picks up the optional transform.
            Intrinsics.checkNotNullExpressionValue(Glide.with(imageView.getContext()).load(url).listener(listener).apply(options).into(imageView), "Glide.with(imageView.con\u2026         .into(imageView)");
        }
        AppMethodBeat.o(51015);
    }

    /**
     * Shows a GIF URL in the view and sets its loop count. url must not be null, because its
     * length is read before any check. An empty url or a null view starts no request.
     * DiskCacheStrategy.DATA stores the original downloaded bytes on disk, not the decoded frames.
     */
    public static final void loadGifImageView(final ImageView imageView, String url, final int loopCount) {
        AppMethodBeat.i(51019);
        if (!(url.length() == 0) && imageView != null) {
            RequestBuilder requestBuilder = ((RequestBuilder) Glide.with(imageView).asGif().diskCacheStrategy(DiskCacheStrategy.DATA)).load(url);
            // Glide.with(imageView) ties the request to the lifecycle of the view's host. The
            // custom target is what allows the loop count to be set on each loaded GifDrawable.
            requestBuilder.into(new ImageViewTarget(imageView) {
                @Override
                public void onResourceReady(Object resource, Transition transition) {
                    AppMethodBeat.i(50882);
                    GifDrawable gifDrawable = (GifDrawable) resource;
                    AppMethodBeat.i(50877);
                    Intrinsics.checkNotNullParameter(gifDrawable, "resource");
                    super.onResourceReady(gifDrawable, transition);
                    // super.onResourceReady runs first. Then the loop count is set and the
                    // drawable is put on the view directly, because setResource below does not
                    // place anything on the view.
                    gifDrawable.setLoopCount(loopCount);
                    imageView.setImageDrawable(gifDrawable);
                    AppMethodBeat.o(50877);
                    AppMethodBeat.o(50882);
                }

                @Override
                public void setResource(Object resource) {
                    AppMethodBeat.i(50866);
                    GifDrawable gifDrawable = (GifDrawable) resource;
                    AppMethodBeat.o(50866);
                }

                // Restarts the animation only while it has not reached its last frame.
                @Override
                public void onStart() {
                    AppMethodBeat.i(50872);
                    Drawable drawable = getCurrentDrawable();
                    // If the current drawable is not a GifDrawable, for example a placeholder or
                    // nothing at all, super.onStart is skipped. A finished animation therefore
                    // stays on its last frame when the lifecycle restarts.
                    GifDrawable gifDrawable = (GifDrawable) (!(drawable instanceof GifDrawable) ? null : drawable);
                    if (gifDrawable != null) {
                        if (gifDrawable.getFrameIndex() != gifDrawable.getFrameCount() - 1) {
                            super.onStart();
                        }
                        AppMethodBeat.o(50872);
                        return;
                    }
                    AppMethodBeat.o(50872);
                }
            });
            AppMethodBeat.o(51019);
            return;
        }
        AppMethodBeat.o(51019);
    }

    public static final void loadImageWithTransform(ImageView imageView, String url, int placeholder, int radius, boolean supportCache, boolean isGif) {
        AppMethodBeat.i(51021);
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        // Delegates to loadGifOrImage with width and height 0, so no override size is set.
        loadGifOrImage(imageView, url, placeholder, radius, supportCache, 0, 0, isGif);
        AppMethodBeat.o(51021);
    }

    // Bit flags in mask pick the default arguments.
    public static void loadImageWithTransform$default(ImageView imageView, String url, int placeholder, int radius, boolean supportCache, boolean isGif, int mask) {
        AppMethodBeat.i(51024);
        // Only bit 32 is read. When it is set, isGif becomes false and the URL loads through the
        // regular drawable request.
        loadImageWithTransform(imageView, url, placeholder, radius, supportCache, (mask & 32) != 0 ? false : isGif);
        AppMethodBeat.o(51024);
    }

    /**
     * Always applies com.bumptech.glide.load.resource.bitmap.CenterCrop followed by the transformation from
     * CommonUtils.createRoundedCorners(radius). For non-GIF loads the same pair is also
     * registered, as one MultiTransformation, with optionalTransform for com.bumptech.glide.integration.webp.decoder.WebpDrawable. The
     * override applies only when both width and height are positive.
     */
    public static final void loadGifOrImage(ImageView imageView, String url, int placeholder, int radius, boolean supportCache, int width, int height, boolean isGif) {
        AppMethodBeat.i(51032);
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        Context context = imageView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "imageView.context");
        if (CommonUtils.isActivityDestroyed(context)) {
            AppMethodBeat.o(51032);
            return;
        }
        com.bumptech.glide.load.resource.bitmap.CenterCrop centerTransformation = new com.bumptech.glide.load.resource.bitmap.CenterCrop();
        com.bumptech.glide.load.resource.bitmap.RoundedCorners cornerTransformation = CommonUtils.createRoundedCorners(radius);
        BaseRequestOptions options;
        if (isGif) {
            // On the GIF path, the pair is given only through transform, which Glide also applies
            // to GifDrawable results.
            options = new RequestOptions().diskCacheStrategy(supportCache ? DiskCacheStrategy.AUTOMATIC : DiskCacheStrategy.NONE).skipMemoryCache(!supportCache).transform(centerTransformation, cornerTransformation).placeholder(placeholder);
        } else {
            options = new RequestOptions().diskCacheStrategy(supportCache ? DiskCacheStrategy.AUTOMATIC : DiskCacheStrategy.NONE).skipMemoryCache(!supportCache).transform(centerTransformation, cornerTransformation).optionalTransform(com.bumptech.glide.integration.webp.decoder.WebpDrawable.class, new com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation(new MultiTransformation<>(centerTransformation, cornerTransformation))).placeholder(placeholder);
        }
        Intrinsics.checkNotNullExpressionValue(options, "if (isGif) {\n           \u2026er(placeholder)\n        }");
        // Example: 120 by 120 decodes at that size before the crop and corners run, while 120 by 0
        // leaves sizing to the view.
        if (width > 0 && height > 0) {
            BaseRequestOptions overridden = options.override(width, height);
            Intrinsics.checkNotNullExpressionValue(overridden, "options.override(width, height)");
            options = (RequestOptions) overridden;
        }
        if (isGif) {
            Intrinsics.checkNotNullExpressionValue(Glide.with(imageView.getContext()).asGif().load(url).apply(options).into(imageView), "Glide.with(imageView.con\u2026         .into(imageView)");
        } else {
            Intrinsics.checkNotNullExpressionValue(Glide.with(imageView.getContext()).load(url).apply(options).into(imageView), "Glide.with(imageView.con\u2026         .into(imageView)");
        }
        AppMethodBeat.o(51032);
    }

    /**
     * Loads through the default drawable request despite its name, so GIF, animated WebP and still
     * data each decode to their own drawable type. circleCrop covers bitmaps and GIFs. The
     * CircleCrop wrapped for WebpDrawable makes animated WebP circular as well.
     */
    public static final void loadGifImage(ImageView imageView, String url, int placeholder, boolean supportCache) {
        AppMethodBeat.i(51053);
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        Context context = imageView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "imageView.context");
        if (CommonUtils.isActivityDestroyed(context)) {
            AppMethodBeat.o(51053);
            return;
        }
        BaseRequestOptions options = new RequestOptions().diskCacheStrategy(supportCache ? DiskCacheStrategy.AUTOMATIC : DiskCacheStrategy.NONE).skipMemoryCache(!supportCache).circleCrop().optionalTransform(com.bumptech.glide.integration.webp.decoder.WebpDrawable.class, new com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation(new com.bumptech.glide.load.resource.bitmap.CircleCrop())).placeholder(placeholder);
        Intrinsics.checkNotNullExpressionValue(options, "RequestOptions()\n       \u2026.placeholder(placeholder)");
        RequestOptions requestOptions = (RequestOptions) options;
        Glide.with(imageView.getContext()).load(url).apply(requestOptions).into(imageView);
        AppMethodBeat.o(51053);
    }

    // Maps the view's scale type to a bitmap transformation; anything else falls back to the first one.
    public static final BitmapTransformation getScaleTransformation(ImageView.ScaleType scaleType) {
        BitmapTransformation scaleTransformation;
        AppMethodBeat.i(51063);
        // Each call builds a new transformation object. scaleType must not be null, because
        // switching on a null enum throws NullPointerException.
        switch (scaleType) {
            case CENTER_CROP:
                scaleTransformation = new com.bumptech.glide.load.resource.bitmap.CenterCrop();
                break;
            case FIT_CENTER:
                scaleTransformation = new com.bumptech.glide.load.resource.bitmap.FitCenter();
                break;
            case CENTER_INSIDE:
                scaleTransformation = new com.bumptech.glide.load.resource.bitmap.CenterInside();
                break;
            default:
                scaleTransformation = new com.bumptech.glide.load.resource.bitmap.CenterCrop();
                break;
        }
        AppMethodBeat.o(51063);
        return scaleTransformation;
    }

    /**
     * Loads a URL as a Bitmap without a view and passes it to callback, or passes null if loading
     * fails. The request uses the application context, so stopping an activity or fragment does
     * not cancel it. CustomTarget's no-argument constructor asks for the original size.
     */
    public static final void fetchBitmap(String url, int radius, final Function1<? super Bitmap, Unit> callback) {
        AppMethodBeat.i(50996);
        Intrinsics.checkNotNullParameter(callback, "callback");
        BaseRequestOptions<RequestOptions> options = new RequestOptions();
        // A radius of 0 or less leaves the bitmap untransformed. For example, radius 8 gives
        // CenterCrop and then the corners from CommonUtils.createRoundedCorners(8).
        if (radius > 0) {
            com.bumptech.glide.load.resource.bitmap.RoundedCorners cornerTransformation = CommonUtils.createRoundedCorners(radius);
            // The return value is not kept; a new, unlocked RequestOptions is changed in place by
            // transform, so options still carries the transformations.
            options.transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), cornerTransformation);
        }
        RequestBuilder requestBuilder = Glide.with(AppContext.getApplication()).asBitmap().load(url).apply(options);
        requestBuilder.into(new CustomTarget() {
            @Override
            public void onLoadCleared(Drawable drawable) {}

            @Override
            public void onResourceReady(Object resource, Transition transition) {
                AppMethodBeat.i(50903);
                Bitmap bitmap = (Bitmap) resource;
                AppMethodBeat.i(50899);
                Intrinsics.checkNotNullParameter(bitmap, "resource");
                callback.invoke(bitmap);
                AppMethodBeat.o(50899);
                AppMethodBeat.o(50903);
            }

            @Override
            public void onLoadFailed(Drawable drawable) {
                AppMethodBeat.i(50908);
                // Failure is reported as null, so any callback passed in has to accept a null
                // Bitmap.
                callback.invoke(null);
                AppMethodBeat.o(50908);
            }
        });
        AppMethodBeat.o(50996);
    }

    /**
     * Downloads the URL's source data through Glide and returns the File that Glide stored it in.
     * Integer.MIN_VALUE for both sides is Glide's Target.SIZE_ORIGINAL. get() blocks the calling
     * thread until the download finishes or fails, so callers belong on a background thread.
     */
    public static final File downloadFile(Context context, String url) {
        AppMethodBeat.i(51068);
        Intrinsics.checkNotNullParameter(url, "url");
        File file = null;
        if (context != null) {
            try {
                RequestBuilder<File> requestBuilder = Glide.with(context).downloadOnly().load(url);
                FutureTarget<File> futureTarget = requestBuilder.submit(Integer.MIN_VALUE, Integer.MIN_VALUE);
                file = (File) ((FutureTarget) futureTarget).get();
            } catch (Exception e) {
                e.printStackTrace();
            }
            AppMethodBeat.o(51068);
            return file;
        }
        AppMethodBeat.o(51068);
        return null;
    }

    // Bit flags in mask pick the default arguments.
    public static void loadObjectImageDefault(ImageView imageView, Object model, int placeholder, int radius, Transformation transformation, int mask) {
        AppMethodBeat.i(50987);
        int transformationMask = mask & 16;
        // Bit 4 sets the placeholder to 0, bit 8 sets the radius to 0 and bit 16 drops the
        // transformation. Example: mask 24 (8 | 16) gives radius 0 and no transformation, so
        // loadObjectImage adds no transformation at all.
        loadObjectImage(imageView, model, (mask & 4) != 0 ? 0 : placeholder, (mask & 8) != 0 ? 0 : radius, transformationMask != 0 ? null : transformation);
        AppMethodBeat.o(50987);
    }

    /**
     * Returns null for a null context or resource id 0. Outside night mode, the resource drawable
     * is returned as loaded.
     */
    public static final Drawable getTintedDrawable(Context context, int resId) {
        AppMethodBeat.i(51083);
        if (context == null || resId == 0) {
            AppMethodBeat.o(51083);
            return null;
        }
        Drawable drawable = context.getResources().getDrawable(resId);
        if (!lib.core.util.DeviceUtils.isNightMode(context.getResources())) {
            AppMethodBeat.o(51083);
            return drawable;
        }
        Intrinsics.checkNotNullExpressionValue(drawable, "drawable");
        // A fresh copy from the ConstantState, when one exists, plus mutate keeps the tint off
        // other drawables created from the same resource.
        Drawable.ConstantState constantState = drawable.getConstantState();
        if (constantState != null) {
            Drawable newDrawable = constantState.newDrawable();
            if (newDrawable != null) {
                drawable = newDrawable;
            }
        }
        Drawable mutate = androidx.core.graphics.drawable.DrawableCompat.wrap(drawable).mutate();
        // DST_IN keeps the drawable's pixels and scales them by the tint color's alpha, so the
        // color resource sets how far the image is dimmed.
        androidx.core.graphics.drawable.DrawableCompat.setTintMode(mutate, PorterDuff.Mode.DST_IN);
        androidx.core.graphics.drawable.DrawableCompat.setTint(mutate, context.getResources().getColor(R.color.empty_view_img_dark_bg));
        AppMethodBeat.o(51083);
        return mutate;
    }
}
