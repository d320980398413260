/*
 * Central Glide entry point for avatars and other bitmaps. Each static loader resolves
 * ImageOptions, either the ones passed in or getAvatarOptions for a key, turns them into Glide
 * RequestOptions through the shared INSTANCE's buildRequestOptions, and starts a bitmap load into
 * an ImageView. A missing URL or resource short-circuits to AvatarPlaceholders without Glide, and
 * a destroyed activity or detached fragment skips the load. The key feeds AvatarPlaceholders, so
 * one key maps to the same fallback drawable on every path.
 */
package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;

import app.util2.CommonUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import kotlin.jvm.internal.Intrinsics;

/**
 * 图片加载的辅助类
 */
public final class ImageLoaderHelper {
    /**
     * Shared instance through which the static loaders and ImageDisplayer reach
     * buildRequestOptions; it is created in the static block below.
     */
    public static final ImageLoaderHelper INSTANCE;

    /**
     * 加载图片资源，若 resId 为 null 则显示头像占位图；始终使用头像参数，key 和 imageOptions 不参与
     */
    public static final void loadImage(ImageView imageView,
                                       Integer resId,
                                       String key,
                                       ImageOptions imageOptions) {
        AppMethodBeat.i(30823);
        Intrinsics.checkNotNullParameter(imageView, "imageView");

        if (resId == null) {
            AppMethodBeat.i(30831);
            Intrinsics.checkNotNullParameter(imageView, "imageView");
            // getPlaceholderRes(null) returns 0, so the view is given resource id 0 here.
            imageView.setImageResource(AvatarPlaceholders.getPlaceholderRes(null));
            AppMethodBeat.o(30831);
        } else {
            // Unboxed only after the null check above, which avoids a NullPointerException.
            int resValue = resId;
            ImageOptions options = getAvatarOptions(null);

            AppMethodBeat.i(30841);
            Intrinsics.checkNotNullParameter(imageView, "imageView");
            Intrinsics.checkNotNullParameter(options, "imageOptions");

            Context context = imageView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "imageView.context");
            // Checked before Glide.with, which rejects destroyed activities; in that case the load
            // simply does nothing.
            if (CommonUtils.isActivityDestroyed(context)) {
                AppMethodBeat.o(30841);
            } else {
                RequestOptions requestOptions = INSTANCE.buildRequestOptions(options);
                Glide.with(imageView.getContext())
                        .asBitmap()
                        .load(resValue)
                        .apply(requestOptions)
                        .into(imageView);
                AppMethodBeat.o(30841);
            }
        }

        AppMethodBeat.o(30823);
    }

    public static final void loadImage(ImageView imageView, String url, String key, ImageOptions imageOptions, RequestListener<Bitmap> listener) {
        AppMethodBeat.i(30815);
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        // A null or empty url never reaches Glide. The key's placeholder drawable is set directly,
        // or 0 when the key is blank too.
        if (url == null || url.length() == 0) {
            AppMethodBeat.i(30831);
            Intrinsics.checkNotNullParameter(imageView, "imageView");
            imageView.setImageResource(AvatarPlaceholders.getPlaceholderRes(key));
            AppMethodBeat.o(30831);
        } else {
            ImageOptions options = imageOptions;
            // Options from the caller take precedence; only null falls back to the 200x200
            // circle-cropped avatar options for key.
            if (options == null) {
                options = getAvatarOptions(key);
            }

            AppMethodBeat.i(30834);
            Intrinsics.checkNotNullParameter(imageView, "imageView");
            Intrinsics.checkNotNullParameter(options, "imageOptions");
            Context context = imageView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "imageView.context");
            if (CommonUtils.isActivityDestroyed(context)) {
                AppMethodBeat.o(30834);
            } else {
                RequestOptions requestOptions = INSTANCE.buildRequestOptions(options);
                // asBitmap makes the request type match the RequestListener<Bitmap>, and listener
                // may be null, as loadAvatar passes it.
                Glide.with(imageView.getContext())
                        .asBitmap()
                        .load(url)
                        .listener(listener)
                        .apply(requestOptions)
                        .into(imageView);
                AppMethodBeat.o(30834);
            }
        }

        AppMethodBeat.o(30815);
    }

    public static final void loadImageWithCallback(ImageView imageView, String url, String key, RequestListener<Bitmap> listener) {
        AppMethodBeat.i(30810);
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        // Passing null options makes loadImage use the avatar options for key.
        loadImage(imageView, url, key, null, listener);
        AppMethodBeat.o(30810);
    }

    public static void loadImageWithCallback$default(ImageView imageView, String url, String key, RequestListener listener, int mask) {
        AppMethodBeat.i(30813);
        loadImageWithCallback(imageView, url, key, null);
        AppMethodBeat.o(30813);
    }

    public static final void loadImageForFragment(Fragment fragment,
                                                  ImageView imageView,
                                                  String url,
                                                  String key) {
        AppMethodBeat.i(30845);
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(imageView, "imageView");

        Context context = fragment.getContext();
        // A null context means the fragment is not attached, so nothing loads.
        // Glide.with(fragment) ties the request to the fragment's lifecycle.
        if (context == null || CommonUtils.isActivityDestroyed(context)) {
            AppMethodBeat.o(30845);
        } else {
            ImageOptions avatarOptions = getAvatarOptions(key);
            // The explicit error drawable below is the same id that getAvatarOptions already sets
            // as errorPlaceHolder.
            RequestOptions requestOptions = INSTANCE.buildRequestOptions(avatarOptions);

            ((RequestBuilder) Glide.with(fragment)
                    .asBitmap()
                    .load(url)
                    .error(AvatarPlaceholders.getPlaceholderRes(key)))
                    .apply(requestOptions)
                    .into(imageView);

            AppMethodBeat.o(30845);
        }
    }

    /**
     * Translates ImageOptions field by field into a new RequestOptions. A null Integer or a zero
     * width or height leaves Glide's default for that setting.
     */
    public final RequestOptions buildRequestOptions(ImageOptions imageOptions) {
        AppMethodBeat.i(30863);
        Intrinsics.checkNotNullParameter(imageOptions, "imageOptions");

        // With the cache enabled this uses DiskCacheStrategy.AUTOMATIC and the memory cache. With it
        // disabled it uses DiskCacheStrategy.NONE and skips the memory cache.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(imageOptions.enableCache ? DiskCacheStrategy.AUTOMATIC : DiskCacheStrategy.NONE)
                .skipMemoryCache(!imageOptions.enableCache)
                .onlyRetrieveFromCache(imageOptions.onlyFromCache);
        Intrinsics.checkNotNullExpressionValue(options, "RequestOptions()\n       …ageOptions.onlyFromCache)");

        // placeHolder is shown while loading, and errorPlaceHolder is shown when the load fails.
        Number num1 = imageOptions.placeHolder;
        if (num1 != null) {
            options = options.placeholder(num1.intValue());
            Intrinsics.checkNotNullExpressionValue(options, "options.placeholder(it)");
        }
        Number num2 = imageOptions.errorPlaceHolder;
        if (num2 != null) {
            options = options.error(num2.intValue());
            Intrinsics.checkNotNullExpressionValue(options, "options.error(it)");
        }
        // Both sizes must be non-zero to override. For example, avatars at 200x200 decode at 200
        // by 200, while 200x0 sets no override.
        int width = imageOptions.width;
        if (width != 0) {
            int height = imageOptions.height;
            if (height != 0) {
                options = options.override(width, height);
                Intrinsics.checkNotNullExpressionValue(options, "options.override(imageOp…dth, imageOptions.height)");
            }
        }

        Number num = imageOptions.priority;
        if (num != null) {
            // For example, 2, 7 or -1 all stay NORMAL.
            int intValue = num.intValue();
            // 0: IMMEDIATE, 1: HIGH, 3: LOW, 其余: NORMAL
            Priority priority = Priority.NORMAL;
            if (intValue != 0) {
                if (intValue != 1) {
                    if (intValue != 2) {
                        if (intValue == 3) {
                            priority = Priority.LOW;
                        }
                    }
                } else {
                    priority = Priority.HIGH;
                }
            } else {
                priority = Priority.IMMEDIATE;
            }

            options = options.priority(priority);
            Intrinsics.checkNotNullExpressionValue(options, "options.priority(getPriority(it))");
        }

        // getAvatarOptions turns this flag on for every avatar.
        if (imageOptions.circleCrop) {
            options = options.circleCrop();
            Intrinsics.checkNotNullExpressionValue(options, "options.circleCrop()");
        }

        AppMethodBeat.o(30863);
        return options;
    }

    static {
        AppMethodBeat.i(30876);
        // Created once at class initialization, before any static loader can call
        // buildRequestOptions.
        INSTANCE = new ImageLoaderHelper();
        AppMethodBeat.o(30876);
    }

    public static final ImageOptions getAvatarOptions(String key) {
        AppMethodBeat.i(30850);
        // Cache enabled, slide_video_avatar while loading, the key's hashed placeholder on error,
        // decoded at 200x200, default priority, not cache-only, circle-cropped. A blank key gives
        // error id 0.
        ImageOptions imageOptions = new ImageOptions(
                true,
                R.drawable.slide_video_avatar,
                Integer.valueOf(AvatarPlaceholders.getPlaceholderRes(key)),
                200,
                200,
                null,
                false,
                true
        );
        AppMethodBeat.o(30850);
        return imageOptions;
    }

    /**
     * Loads the avatar at url for key. Mask bit 8 (or no options) means the default options,
     * the avatar options for key; no listener is told of the result.
     */
    public static final void loadAvatar(ImageView imageView, String url, String key, ImageOptions imageOptions, int mask) {
        // Bit 8 overrides passed options, e.g. mask 8 with custom options still loads with
        // getAvatarOptions(key).
        ImageOptions options = ((mask & 8) != 0 || imageOptions == null) ? getAvatarOptions(key) : imageOptions;
        loadImage(imageView, url, key, options, null);
    }
}
