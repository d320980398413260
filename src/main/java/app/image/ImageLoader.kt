/*
 * Starts Glide bitmap loads into ImageViews, mostly for avatars. Settings travel as an
 * ImageOptions: createAvatarOptions fills one with avatar defaults, and buildRequestOptions turns
 * any ImageOptions into the Glide RequestOptions that the loading methods apply. A loader first
 * handles a missing source by setting a placeholder resource straight on the view. It then skips
 * all work if CoroutineUtils reports the view's context invalid, and only after that builds a
 * request. Each method brackets its body with AppMethodBeat.i and AppMethodBeat.o under one id.
 */
package app.image

import android.graphics.Bitmap
import android.widget.ImageView
import androidx.fragment.app.Fragment
import app.trace.util.TracedHelpers
import app.util.CoroutineUtils
import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions

/**
 * 图片加载器 - 统一管理图片/头像加载
 */
object ImageLoader {

    init {
        AppMethodBeat.i(0x9fc9)
        AppMethodBeat.o(0x9fc9)
    }

    /**
     * 头像加载选项（启用缓存、使用默认头像占位图、圆形裁剪）
     * @param userId 用户ID,用于生成稳定的占位图
     */
    fun createAvatarOptions(userId: String?): ImageOptions {
        AppMethodBeat.i(0x9faf)
        // Avatar defaults: both caches on, slide_video_avatar shown while loading, a per-user
        // image from AvatarPlaceholders on failure, decoding scaled to 200 by 200, and a circular
        // crop; priority stays unset, so no priority call is made.
        val result = ImageOptions(
            /* enableCache */ true,
            /* placeHolder */ R.drawable.slide_video_avatar,
            /* errorPlaceHolder */ AvatarPlaceholders.getPlaceholderRes(userId),
            /* width */ 200,
            /* height */ 200,
            /* priority */ null,
            /* onlyFromCache */ false,
            /* circleCrop */ true
        )
        AppMethodBeat.o(0x9faf)
        return result
    }

    /**
     * 加载资源图片到 ImageView，使用默认头像选项
     * @param imageView 目标 ImageView
     * @param resId 图片资源ID，为空时显示默认占位图
     */
    fun loadAvatar(
        imageView: ImageView,
        resId: Int?,
        userId: String?,
        options: ImageOptions?
    ) {
        AppMethodBeat.i(0x9f8a)
        // With no resource, the view gets the null-user placeholder directly and no Glide request
        // is made.
        if (resId == null) {
            AppMethodBeat.i(0x9f94)
            imageView.setImageResource(AvatarPlaceholders.getPlaceholderRes(null))
            AppMethodBeat.o(0x9f94)
        } else {
            val finalOptions = createAvatarOptions(null)

            AppMethodBeat.i(0x9fa3)
            // An invalid context leaves the view untouched; nothing is loaded or reset.
            if (CoroutineUtils.isContextInvalid(imageView.context)) {
                AppMethodBeat.o(0x9fa3)
            } else {
                val requestOptions = buildRequestOptions(finalOptions)
                // The bitmap request, its options, the view and the trace id opened just above are
                // handed together to TracedHelpers.loadImageInto.
                TracedHelpers.loadImageInto(
                    com.bumptech.glide.Glide.with(imageView.context)
                        .asBitmap()
                        .load(resId),
                    requestOptions,
                    imageView,
                    0x9fa3
                )
            }
        }
        AppMethodBeat.o(0x9f8a)
    }

    /**
     * 加载图片到 ImageView（使用默认头像选项）
     * @param imageView 目标 ImageView
     * @param url 图片 URL
     * @param userId 用户ID（用于生成默认头像）
     * @param listener 加载监听（可选）
     */
    fun loadImage(
        imageView: ImageView,
        url: String?,
        userId: String?,
        listener: RequestListener<Bitmap>? = null
    ) {
        // Same as the five-argument overload with options set to null, so avatar options built
        // from userId apply; the listener defaults to null.
        AppMethodBeat.i(0x9f79)
        loadImage(imageView, url, userId, null, listener)
        AppMethodBeat.o(0x9f79)
    }

    /**
     * 加载图片到 ImageView
     * @param imageView 目标 ImageView
     * @param url 图片 URL
     * @param userId 用户ID（用于生成默认头像）
     * @param options 图片加载选项，为空时使用头像选项
     * @param listener 加载监听
     */
    fun loadImage(
        imageView: ImageView,
        url: String?,
        userId: String?,
        options: ImageOptions?,
        listener: RequestListener<Bitmap>?
    ) {
        AppMethodBeat.i(0x9f81)
        // A null or empty url never reaches Glide: the view shows the placeholder for userId at
        // once.
        if (url.isNullOrEmpty()) {
            AppMethodBeat.i(0x9f94)
            imageView.setImageResource(AvatarPlaceholders.getPlaceholderRes(userId))
            AppMethodBeat.o(0x9f94)
        } else {
            // Caller options replace the avatar defaults entirely; fields are not merged.
            val finalOptions = options ?: createAvatarOptions(userId)

            AppMethodBeat.i(0x9f9b)
            if (CoroutineUtils.isContextInvalid(imageView.context)) {
                AppMethodBeat.o(0x9f9b)
            } else {
                val requestOptions = buildRequestOptions(finalOptions)
                // A bitmap request fades in as a bitmap (TracedHelpers.loadImageInto's fade is a drawable's).
                com.bumptech.glide.Glide.with(imageView.context)
                    .asBitmap()
                    .load(url)
                    .listener(listener)
                    .transition(BitmapTransitionOptions.withCrossFade())
                    .apply(requestOptions)
                    .into(imageView)
                AppMethodBeat.o(0x9f9b)
            }
        }
        AppMethodBeat.o(0x9f81)
    }

    /**
     * 构建 Glide 请求选项
     */
    fun buildRequestOptions(options: ImageOptions): RequestOptions {
        AppMethodBeat.i(0x9fc0)
        // Cache state comes first: enableCache false gives DiskCacheStrategy.NONE plus
        // skipMemoryCache(true), and true gives AUTOMATIC with the memory cache kept. The variable
        // is typed as BaseRequestOptions<*>, so each later step casts back to RequestOptions to
        // call its builders.
        var requestOptions: com.bumptech.glide.request.BaseRequestOptions<*> = (RequestOptions()
            // 根据 enableCache 控制内存缓存和磁盘缓存
            .diskCacheStrategy(if (options.enableCache) DiskCacheStrategy.AUTOMATIC else DiskCacheStrategy.NONE)
            .skipMemoryCache(!options.enableCache) as RequestOptions)
            .onlyRetrieveFromCache(options.onlyFromCache)

        // A null placeholder or error resource adds no call, leaving that setting as Glide has it.
        options.placeHolder?.let {
            requestOptions = (requestOptions as RequestOptions).placeholder(it)
        }

        options.errorPlaceHolder?.let {
            requestOptions = (requestOptions as RequestOptions).error(it)
        }

        // The size override needs both sides nonzero; the avatar options give 200 by 200, while a
        // width or height of 0 skips the override.
        if (options.width != 0 && options.height != 0) {
            requestOptions = (requestOptions as RequestOptions).override(options.width, options.height)
        }

        // Priority codes: 0 gives IMMEDIATE, 1 gives HIGH and 3 gives LOW; 2 or any other value
        // gives NORMAL, and null sets nothing.
        options.priority?.let {
            requestOptions =
                (requestOptions as RequestOptions).priority(
                    when (it) {
                        0 -> com.bumptech.glide.Priority.IMMEDIATE
                        1 -> com.bumptech.glide.Priority.HIGH
                        3 -> com.bumptech.glide.Priority.LOW
                        else -> com.bumptech.glide.Priority.NORMAL
                    }
                )
        }

        if (options.circleCrop) {
            requestOptions = (requestOptions as RequestOptions).circleCrop()
        }

        val result = requestOptions as RequestOptions
        AppMethodBeat.o(0x9fc0)
        return result
    }
    /**
     * 加载图片到 ImageView（简化版，使用默认配置）
     * @param fragment Fragment 用于管理图片请求生命周期
     * @param imageView 目标 ImageView  
     * @param url 图片 URL
     * @param userId 用户ID（用于生成默认头像）
     */
    fun loadImage(fragment: Fragment, imageView: ImageView, url: String?, userId: String?) {
        AppMethodBeat.i(0x9fa9)
        val context = fragment.context
        // fragment.context is null when the fragment is not attached, so the load is skipped then
        // as well as for an invalid context.
        if (context == null || CoroutineUtils.isContextInvalid(context)) {
            AppMethodBeat.o(0x9fa9)
            return
        }
        val options = createAvatarOptions(userId)
        val requestOptions = buildRequestOptions(options)

        // Glide.with(fragment) ties the request to the fragment's lifecycle. Unlike the other
        // overloads, a null or empty url is not checked here and goes to Glide as is; the error
        // resource is set on the builder as well as in the options.
        com.bumptech.glide.Glide.with(fragment)
            .asBitmap()
            .load(url)
            .error(AvatarPlaceholders.getPlaceholderRes(userId))
            .transition(BitmapTransitionOptions.withCrossFade())
            .apply(requestOptions)
            .into(imageView)
        AppMethodBeat.o(0x9fa9)
    }


}
