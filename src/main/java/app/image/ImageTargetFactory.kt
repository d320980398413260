/*
 * Wraps an ImageView in an ImageLoadMetricsListener and returns it as an h<Bitmap>; the position
 * argument is passed on as the listener's imageUrl, and the image type defaults to video_image.
 */
package app.image

import android.graphics.Bitmap
import android.widget.ImageView
import app.image.metrics.ImageLoadMetricsListener
import com.tencent.matrix.trace.core.AppMethodBeat
import e.h.a.t.h

/**
 * 图片加载监听器工厂
 */
object ImageTargetFactory {

    init {
        AppMethodBeat.i(0x9f92)
        AppMethodBeat.o(0x9f92)
    }
    
    /**
     * 创建 ImageView 图片加载监听器
     * 
     * @param imageView 目标ImageView
     * @param position 位置
     * @param type 图片类型（默认 video_image）
     * @return 图片加载监听器
     */
    fun createImageTarget(
        imageView: ImageView,
        position: String,
        type: String = "video_image"
    ): h<Bitmap> {
        AppMethodBeat.i(0x9f87)
        val result = ImageLoadMetricsListener(
            view = imageView,
            imageType = type,
            imageUrl = position
        )
        AppMethodBeat.o(0x9f87)
        return result
    }
}
