/*
 * Blurs a bitmap by first shrinking it by an integer ratio without filtering, then passing the
 * small copy to CoroutineUtils.fastBlur with the fixed arguments 8 and true; callers get the
 * reduced-size blurred bitmap.
 */
package push.notification

import android.graphics.Bitmap
import com.tencent.matrix.trace.core.AppMethodBeat
import app.util.CoroutineUtils

/**
 * @Description 图片模糊
 */
internal class BlurBitmapCoroutine(private val scaleRatio: Int, private val originBitmap: Bitmap) {

    // 图片模糊
    internal fun blur(): Bitmap {
        AppMethodBeat.i(60582)
        // A zero or negative ratio falls back to 10, so a 1080x720 source is scaled to 108x72
        // before blurring.
        val ratio = if (scaleRatio > 0) scaleRatio else 10

        // 按给定的比例缩小图片
        val scaledBitmap = Bitmap.createScaledBitmap(originBitmap,
            originBitmap.width / ratio, originBitmap.height / ratio, false)
        // 将缩小后的图片做模糊处理
        val result = CoroutineUtils.fastBlur(scaledBitmap, 8, true)
        AppMethodBeat.o(60582)
        return result
    }
}
