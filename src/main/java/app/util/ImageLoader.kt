package app.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.core.graphics.drawable.DrawableCompat
import app.config2.AppContext
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.bumptech.glide.request.transition.Transition
import com.tencent.matrix.trace.core.AppMethodBeat
import com.funnypuri.client.R
import java.io.File

/**
 *  Util class about images loading.
 */
object ImageLoader {
    /**
     * Every AppMethodBeat.i in this file is closed by an o with the same number on each exit path,
     * inner pair first. Early returns repeat the closing calls for that reason.
     */
    init { AppMethodBeat.i(61702); AppMethodBeat.o(61702) }

    // 辅助方法：应用缩放类型
    @JvmStatic
    fun getTransformForScaleType(scaleType: ImageView.ScaleType): BitmapTransformation {
        AppMethodBeat.i(61651)
        // FIT_XY, CENTER, MATRIX, FIT_START and FIT_END all map to CenterCrop.
        val t = when (scaleType) {
            ImageView.ScaleType.CENTER_CROP -> CenterCrop()
            ImageView.ScaleType.FIT_CENTER -> FitCenter()
            ImageView.ScaleType.CENTER_INSIDE -> CenterInside()
            else -> CenterCrop()
        }
        AppMethodBeat.o(61651)
        return t
    }

    @JvmStatic
    fun downloadFile(
        context: Context?,
        url: String,
    ): File? {
        AppMethodBeat.i(61661)
        if (context == null) {
            AppMethodBeat.o(61661)
            return null
        }
        try {
            // get() blocks until the file is on disk, so this must run off the main thread.
            // SIZE_ORIGINAL asks for the source bytes without downsampling. Any failure, including
            // interruption, yields null.
            val futureTarget = Glide.with(context).load(url).downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
            return futureTarget.get()
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        } finally {
            AppMethodBeat.o(61661)
        }
    }

    @JvmStatic
    fun getTintedDrawable(
        context: Context?,
        drawableResId: Int,
    ): Drawable? {
        AppMethodBeat.i(61688)
        // A null context or a zero resource id returns null rather than throwing. In light mode
        // the resource drawable is returned untinted.
        if (context == null || drawableResId == 0) {
            AppMethodBeat.o(61688)
            return null
        }
        var drawable = context.resources.getDrawable(drawableResId)
        if (Tool.isDarkMode(context.resources)) {
            // newDrawable gives a separate instance, so the tint set below does not reach other
            // drawables loaded from the same resource. If there is no constant state, the original
            // instance is tinted.
            val drawableConstantState = drawable.constantState
            val newDrawable = drawableConstantState?.newDrawable()
            if (newDrawable != null) {
                drawable = newDrawable
            }
            val wrapDrawable = DrawableCompat.wrap(drawable)
            // mutate() after wrap keeps the tint on this wrapper's own state.
            drawable = wrapDrawable.mutate()
            // In DST_IN the drawable keeps its own pixels, scaled by the alpha of the tint color,
            // and takes none of its hue.
            DrawableCompat.setTintMode(drawable, PorterDuff.Mode.DST_IN)
            DrawableCompat.setTint(drawable, context.resources.getColor(R.color.empty_view_img_dark_bg))
        }
        AppMethodBeat.o(61688)
        return drawable
    }

    @JvmStatic
    fun loadBitmapWithCallback(
        url: String?,
        roundedCornerSize: Int,
        callback: (Bitmap?) -> Unit,
    ) {
        AppMethodBeat.i(61538)
        val options = RequestOptions()
        // 添加裁剪转换
        if (roundedCornerSize > 0) {
            options.transforms(
                CenterCrop(),
                Tool.getRoundedCorners(roundedCornerSize),
            )
        }
        val future =
            Glide.with(AppContext.getContext())
                .asBitmap()
                .load(url)
                .apply(options)
        future.into(
            object : CustomTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?,
                ) {
                    AppMethodBeat.i(61428)
                    AppMethodBeat.i(61408)
                    callback(resource)
                    AppMethodBeat.o(61408)
                    AppMethodBeat.o(61428)
                }

                override fun onLoadFailed(placeholder: Drawable?) {
                    AppMethodBeat.i(61414)
                    // The callback receives null on failure. It is never told when the load is
                    // cleared.
                    callback(null)
                    AppMethodBeat.o(61414)
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                    // 无需处理
                }
            },
        )
        AppMethodBeat.o(61538)
    }

    @JvmStatic
    fun loadImageWithPlaceholder(
        imageView: ImageView,
        imgUrl: String?,
        resId: Int,
        enableCache: Boolean,
    ) {
        AppMethodBeat.i(61640)
        val context = imageView.context
        if (Tool.isContextDestroyed(context)) {
            AppMethodBeat.o(61640)
            return
        }
        val options =
            RequestOptions()
                .diskCacheStrategy(if (enableCache) DiskCacheStrategy.AUTOMATIC else DiskCacheStrategy.NONE)
                .skipMemoryCache(!enableCache)
                .circleCrop()
                .transform(
                    WebpDrawable::class.java,
                    WebpDrawableTransformation(
                        CircleCrop(),
                    ),
                ).placeholder(resId)
                as RequestOptions
        Glide.with(imageView.context)
            .load(imgUrl)
            .apply(options)
            .into(imageView)

        AppMethodBeat.o(61640)
    }

    @JvmStatic
    fun loadImageCached(
        iv: ImageView,
        url: String?,
        resId: Int,
    ) {
        AppMethodBeat.i(61460)
        // Always caches, both on disk and in memory.
        loadImageWithCache(iv, url, resId, true)
        AppMethodBeat.o(61460)
    }

    @JvmStatic
    fun loadImageWithCache(
        iv: ImageView,
        url: String?,
        resId: Int,
        cacheEnabled: Boolean,
    ) {
        AppMethodBeat.i(61463)
        val context = iv.context
        if (Tool.isContextDestroyed(context)) {
            AppMethodBeat.o(61463)
            return
        }
        val options =
            (
                RequestOptions().diskCacheStrategy(
                    if (cacheEnabled) DiskCacheStrategy.AUTOMATIC else DiskCacheStrategy.NONE,
                ).placeholder(resId).circleCrop()
                    as RequestOptions
            ).skipMemoryCache(!cacheEnabled)
        val future =
            Glide.with(iv.context)
                .asBitmap()
                .load(url)
                .apply(options)
        // asBitmap decodes a single frame, so animated sources show as a still image.
        future.into(iv)
        AppMethodBeat.o(61463)
    }

    @JvmStatic
    fun loadCenterCropImage(
        iv: ImageView,
        url: String?,
        @DrawableRes resId: Int,
        initialWidth: Int,
        initialHeight: Int,
    ) {
        AppMethodBeat.i(61677)
        AppMethodBeat.i(61431)
        // Caching is on and no listener is attached. Zero sizes leave sizing to the view.
        loadScaledImage(
            iv,
            url,
            resId,
            true,
            ImageView.ScaleType.CENTER_CROP,
            initialWidth,
            initialHeight,
            null,
        )
        AppMethodBeat.o(61431)
        AppMethodBeat.o(61677)
    }

    @JvmStatic
    fun loadImage(
        imageView: ImageView,
        imageUrl: String?,
    ) {
        AppMethodBeat.i(61366)
        // Uses a resource id of 0, meaning no placeholder resource, with caching on.
        loadImageWithStrategy(imageView, imageUrl, null, 0, true)
        AppMethodBeat.o(61366)
    }

    @JvmStatic
    fun loadImageWithPlaceholderOnly(
        iv: ImageView,
        url: String?,
        resId: Int,
    ) {
        AppMethodBeat.i(61385)
        loadImageWithStrategy(iv, url, null, resId, true)
        AppMethodBeat.o(61385)
    }

    @JvmStatic
    fun loadImageWithCacheOption(
        iv: ImageView,
        url: String?,
        resId: Int,
        cacheEnabled: Boolean,
    ) {
        AppMethodBeat.i(61392)
        loadImageWithStrategy(iv, url, null, resId, cacheEnabled)
        AppMethodBeat.o(61392)
    }

    @JvmStatic
    fun loadScaledImage(
        imageView: ImageView,
        imageUrl: String?,
        resId: Int,
        enableCache: Boolean,
        scaleType: ImageView.ScaleType,
        resourceWidth: Int,
        resourceHeight: Int,
        listener: RequestListener<Bitmap>?,
    ) {
        AppMethodBeat.i(61442)
        val context = imageView.context
        if (Tool.isContextDestroyed(context)) {
            AppMethodBeat.o(61442)
            return
        }
        var mOptions =
            (
                (
                    RequestOptions()
                        .diskCacheStrategy(if (enableCache) DiskCacheStrategy.DATA else DiskCacheStrategy.NONE)
                        .skipMemoryCache(!enableCache)
                        .transform(ImageLoader.getTransformForScaleType(scaleType)) as RequestOptions
                ).placeholder(resId) as RequestOptions
            )

        // 如果已知目标View尺寸，锁定resize
        if (resourceWidth > 0 && resourceHeight > 0) {
            // Override applies only when both sizes are positive. Otherwise Glide waits for the
            // view's measured size.
            mOptions = mOptions.override(resourceWidth, resourceHeight) as RequestOptions
        }

        val future =
            Glide.with(imageView.context)
                .asBitmap()
                .load(imageUrl)
                .listener(listener)
                .apply(mOptions)
        future.into(imageView)
        AppMethodBeat.o(61442)
    }

    @JvmStatic
    fun loadImageWithStrategy(
        iv: ImageView,
        url: String?,
        listener: RequestListener<Bitmap>?,
        @DrawableRes resId: Int,
        enableCache: Boolean,
        diskCacheStrategy: DiskCacheStrategy = DiskCacheStrategy.AUTOMATIC,
    ) {
        AppMethodBeat.i(61413)
        AppMethodBeat.i(61407)
        val context = iv.context
        if (Tool.isContextDestroyed(context)) {
            AppMethodBeat.o(61407)
            AppMethodBeat.o(61413)
            return
        }
        val mOptions =
            (
                RequestOptions()
                    .diskCacheStrategy(if (enableCache) diskCacheStrategy else DiskCacheStrategy.NONE)
                    .skipMemoryCache(!enableCache)
                    .transforms(ImageLoader.getTransformForScaleType(iv.scaleType))
                    .placeholder(resId)
                    as RequestOptions
            )
        val future =
            Glide.with(iv.context)
                .asBitmap()
                .load(url)
                .listener(listener)
                .apply(mOptions)
        future.into(iv)
        AppMethodBeat.o(61407)
        AppMethodBeat.o(61413)
    }

    @JvmStatic
    fun loadGifOrImage(
        imageView: ImageView,
        imgUrl: String?,
        radius: Int,
        resId: Int,
        enableCache: Boolean,
        resourceWidth: Int,
        resourceHeight: Int,
        isGif: Boolean,
    ) {
        AppMethodBeat.i(61619)
        val context = imageView.context
        if (Tool.isContextDestroyed(context)) {
            AppMethodBeat.o(61619)
            return
        }
        val cropTransformation = CenterCrop()
        val roundedCorners = Tool.getRoundedCorners(radius)
        // The non-GIF branch applies the same crop and rounded corners to animated WebP frames as
        // to static bitmaps. The GIF branch relies on asGif, where the WebP transformation would
        // not apply.
        val mOptions =
            if (isGif) {
                (
                    RequestOptions()
                        .diskCacheStrategy(if (enableCache) DiskCacheStrategy.AUTOMATIC else DiskCacheStrategy.NONE)
                        .skipMemoryCache(!enableCache)
                        .transforms(cropTransformation, roundedCorners)
                        as RequestOptions
                ).placeholder(resId)
                    as RequestOptions
            } else {
                (
                    (
                        (
                            RequestOptions()
                                .diskCacheStrategy(if (enableCache) DiskCacheStrategy.AUTOMATIC else DiskCacheStrategy.NONE)
                                .skipMemoryCache(!enableCache)
                                .transforms(cropTransformation, roundedCorners)
                                .transform(
                                    WebpDrawable::class.java,
                                    WebpDrawableTransformation(
                                        MultiTransformation(cropTransformation, roundedCorners),
                                    ),
                                ) as RequestOptions
                        ).placeholder(resId) as RequestOptions
                    )
                )
            }
        // 如果已知目标View尺寸，锁定resize
        var options = mOptions
        if (resourceWidth > 0 && resourceHeight > 0) {
            options = mOptions.override(resourceWidth, resourceHeight) as RequestOptions
        }

        // asGif fails for data that is not a GIF, so isGif must match the actual content.
        if (isGif) {
            Glide.with(imageView.context)
                .asGif()
                .load(imgUrl)
                .apply(options)
                .into(imageView)
        } else {
            Glide.with(imageView.context)
                .load(imgUrl)
                .apply(options)
                .into(imageView)
        }
        AppMethodBeat.o(61619)
    }

    @JvmStatic
    fun loadGifImage(
        imageView: ImageView,
        imgUrl: String?,
        radius: Int,
        resId: Int,
        enableCache: Boolean,
        isGif: Boolean = false,
    ) {
        AppMethodBeat.i(61604)
        // Passing 0 for both sizes skips override, leaving the view's measured size in charge.
        loadGifOrImage(
            imageView,
            imgUrl,
            radius,
            resId,
            enableCache,
            0,
            0,
            isGif,
        )
        AppMethodBeat.o(61604)
    }

    @JvmStatic
    fun loadTransformedGif(
        imageView: ImageView,
        imgUrl: String?,
        resId: Int,
        enableCache: Boolean,
        resourceWidth: Int,
        resourceHeight: Int,
        listener: RequestListener<Drawable>?,
        isGif: Boolean,
    ) {
        AppMethodBeat.i(61585)
        val context = imageView.context
        if (Tool.isContextDestroyed(context)) {
            AppMethodBeat.o(61585)
            return
        }
        val mScaleType = imageView.scaleType
        val scaleTransformation = ImageLoader.getTransformForScaleType(mScaleType)
        var mOptions =
            if (isGif) {
                (
                    RequestOptions()
                        .diskCacheStrategy(if (enableCache) DiskCacheStrategy.AUTOMATIC else DiskCacheStrategy.NONE)
                        .skipMemoryCache(!enableCache)
                        .transform(scaleTransformation) as RequestOptions
                ).placeholder(resId)
                    as RequestOptions
            } else {
                (
                    (
                        (
                            RequestOptions()
                                .diskCacheStrategy(if (enableCache) DiskCacheStrategy.AUTOMATIC else DiskCacheStrategy.NONE)
                                .skipMemoryCache(!enableCache)
                                .transform(scaleTransformation)
                                .transform(
                                    WebpDrawable::class.java,
                                    WebpDrawableTransformation(scaleTransformation),
                                ) as RequestOptions
                        ).placeholder(resId) as RequestOptions
                    )
                )
            }
        // Sizes of 0 or less keep the view's own size.
        if (resourceWidth > 0 && resourceHeight > 0) {
            mOptions = mOptions.override(resourceWidth, resourceHeight) as RequestOptions
        }
        if (isGif) {
            Glide.with(imageView.context)
                .asGif()
                .load(imgUrl)
                .apply(mOptions)
                .into(imageView)
        } else {
            // The listener is attached only on this non-GIF path.
            Glide.with(imageView.context)
                .load(imgUrl)
                .listener(listener)
                .apply(mOptions)
                .into(imageView)
        }
        AppMethodBeat.o(61585)
    }

    @JvmStatic
    fun loadTransformedImageSized(
        imageView: ImageView,
        imgUrl: String?,
        resId: Int,
        enableCache: Boolean,
        resourceWidth: Int,
        resourceHeight: Int,
        isGif: Boolean,
    ) {
        AppMethodBeat.i(61572)
        loadTransformedGif(
            imageView,
            imgUrl,
            resId,
            enableCache,
            resourceWidth,
            resourceHeight,
            null,
            isGif,
        )
        AppMethodBeat.o(61572)
    }

    @JvmStatic
    fun loadTransformedImage(
        imageView: ImageView,
        imgUrl: String?,
        resId: Int,
        enableCache: Boolean,
        isGif: Boolean,
    ) {
        AppMethodBeat.i(61564)
        // Zero sizes mean no override.
        loadTransformedImageSized(imageView, imgUrl, resId, enableCache, 0, 0, isGif)
        AppMethodBeat.o(61564)
    }

    @JvmStatic
    fun loadResourceImage(
        imageView: ImageView,
        @DrawableRes resId: Int,
    ) {
        AppMethodBeat.i(61457)
        val context = imageView.context
        if (Tool.isContextDestroyed(context)) {
            AppMethodBeat.o(61457)
            return
        }
        val options =
            (
                RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
            ).error(resId)
                as RequestOptions
        Glide.with(imageView.context)
            .load(resId)
            .transition(
                DrawableTransitionOptions().transition(
                    DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(false).build(),
                ),
            )
            .apply(options)
            .into(imageView)
        AppMethodBeat.o(61457)
    }

    @JvmStatic
    fun loadImageWithScale(
        iv: ImageView,
        url: String?,
        @DrawableRes resId: Int,
        cornerRadius: Int,
        cacheEnabled: Boolean,
    ) {
        AppMethodBeat.i(61670)
        val context = iv.context
        if (Tool.isContextDestroyed(context)) {
            AppMethodBeat.o(61670)
            return
        }
        val options =
            (
                RequestOptions()
                    .diskCacheStrategy(if (cacheEnabled) DiskCacheStrategy.DATA else DiskCacheStrategy.NONE)
                    .skipMemoryCache(!cacheEnabled)
                    .transform(Tool.getRoundedCorners(cornerRadius))
                    as RequestOptions
            ).placeholder(resId)
        val future =
            Glide.with(iv.context)
                .asBitmap()
                .load(url)
                .apply(options)
        future.into(iv)
        AppMethodBeat.o(61670)
    }

    @JvmStatic
    fun loadUriImage(
        iv: ImageView,
        uri: Uri?,
        @DrawableRes resId: Int,
        cornerRadius: Int,
        cacheEnabled: Boolean,
    ) {
        AppMethodBeat.i(61468)
        // The URI image is always center-cropped before the corners are rounded, whatever the
        // view's own scale type.
        val scaleType = ImageView.ScaleType.CENTER_CROP
        AppMethodBeat.i(61478)
        val context = iv.context
        if (Tool.isContextDestroyed(context)) {
            AppMethodBeat.o(61478)
            AppMethodBeat.o(61468)
            return
        }
        val options =
            (
                (
                    RequestOptions()
                        .diskCacheStrategy(if (cacheEnabled) DiskCacheStrategy.AUTOMATIC else DiskCacheStrategy.NONE)
                        .skipMemoryCache(!cacheEnabled)
                        .transforms(
                            ImageLoader.getTransformForScaleType(scaleType),
                            Tool.getRoundedCorners(cornerRadius),
                        ) as RequestOptions
                ).placeholder(resId)
                    as RequestOptions
            )
        val future =
            Glide.with(iv.context)
                .asBitmap()
                .load(uri)
                .apply(options)
        future.into(iv)
        AppMethodBeat.o(61478)
        AppMethodBeat.o(61468)
    }

    @JvmStatic
    fun loadObjectImage(
        imageView: ImageView,
        imgUrl: Any?,
        resId: Int = 0,
        radius: Int = 0,
        transformation: Transformation<Bitmap>? = null,
    ) {
        AppMethodBeat.i(61495)
        AppMethodBeat.i(61505)
        val context = imageView.context
        if (Tool.isContextDestroyed(context)) {
            AppMethodBeat.o(61505)
            AppMethodBeat.o(61495)
            return
        }
        var future =
            Glide.with(imageView.context)
                .load(imgUrl)
                .timeout(8000)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
        // The placeholder is only set for a positive id, so 0 leaves the view's current drawable
        // until the load ends.
        if (resId > 0) {
            future = future.placeholder(resId)
        }
        // An explicit transformation takes precedence, and radius is then ignored.
        if (null != transformation) {
            future = future.transform(transformation)
            future.transform(
                WebpDrawable::class.java,
                WebpDrawableTransformation(transformation),
            )
        } else if (radius > 0) {
            // Radius only takes effect when no transformation is passed and the radius is greater
            // than 0.
            val roundedCorners =
                RoundedCorners(
                    radius,
                )
            future = future.transform(MultiTransformation(CenterCrop(), roundedCorners))
            future.transform(WebpDrawable::class.java, WebpDrawableTransformation(roundedCorners))
        }
        future.into(imageView)
        AppMethodBeat.o(61505)
        AppMethodBeat.o(61495)
    }

    @JvmStatic
    fun loadBitmapImage(
        iv: ImageView,
        url: String?,
        @DrawableRes resId: Int,
        cornerRadius: Int,
        cacheEnabled: Boolean,
        listener: RequestListener<Bitmap>? = null,
    ) {
        AppMethodBeat.i(61487)
        // Zero sizes skip override and CENTER_CROP is fixed. Use loadCroppedImage for other scale
        // types.
        loadCroppedImage(iv, url, resId, cornerRadius, cacheEnabled, 0, 0, ImageView.ScaleType.CENTER_CROP, listener)
        AppMethodBeat.o(61487)
    }

    @JvmStatic
    fun loadCroppedImage(
        iv: ImageView,
        url: String?,
        @DrawableRes resId: Int,
        cornerRadius: Int,
        cacheEnabled: Boolean,
        resourceWidth: Int,
        resourceHeight: Int,
        scaleType: ImageView.ScaleType = ImageView.ScaleType.CENTER_CROP,
        listener: RequestListener<Bitmap>? = null,
    ) {
        AppMethodBeat.i(61519)
        AppMethodBeat.i(61516)
        val context = iv.context
        if (Tool.isContextDestroyed(context)) {
            AppMethodBeat.o(61516)
            AppMethodBeat.o(61519)
            return
        }
        var mOptions =
            (
                (
                    RequestOptions()
                        .diskCacheStrategy(if (cacheEnabled) DiskCacheStrategy.DATA else DiskCacheStrategy.NONE)
                        .skipMemoryCache(!cacheEnabled)
                        .transforms(
                            ImageLoader.getTransformForScaleType(scaleType),
                            Tool.getRoundedCorners(cornerRadius),
                        ) as RequestOptions
                ).placeholder(resId)
                    as RequestOptions
            )
        // 如果已知目标View尺寸，锁定resize
        if (resourceWidth > 0 && resourceHeight > 0) {
            // Both sizes must be positive; otherwise the view's measured size is used.
            mOptions = mOptions.override(resourceWidth, resourceHeight) as RequestOptions
        }
        val future =
            Glide.with(iv.context)
                .asBitmap()
                .load(url)
                .listener(listener)
                .apply(mOptions)
        future.into(iv)
        AppMethodBeat.o(61516)
        AppMethodBeat.o(61519)
    }
}
