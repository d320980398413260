/*
 * Loads an image into an ImageView through Glide as a bitmap with a blur transformation and a
 * cross-fade. It does so only on API 23 (M) and above, and only while CommonUtils does not report
 * the view's context as destroyed. On lower API levels the call does nothing, so the view keeps
 * what it showed.
 */
package app.util

import android.os.Build
import android.widget.ImageView
import app.util2.CommonUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.tencent.matrix.trace.core.AppMethodBeat
import jp.wasabeef.glide.transformations.BlurTransformation

fun loadBlurredImage(imageView: ImageView, imagePath: String?) {
    AppMethodBeat.i(53134);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        AppMethodBeat.i(61656);
        // 页面已销毁时不再加载
        if (!CommonUtils.isActivityDestroyed(imageView.context)) {
            Glide.with(imageView.context)
                .asBitmap()
                .load(imagePath)
                .apply(
                    RequestOptions().transform(
                        BlurTransformation()
                    )
                )
                .transition(BitmapTransitionOptions.withCrossFade())
                .into(imageView)
        }
        AppMethodBeat.o(61656);
    }
    AppMethodBeat.o(53134);
}
