/*
 * Shrinks a bitmap by an integer ratio and blurs the smaller copy. The result comes from fastBlur,
 * which is given the scaled bitmap with the arguments 8 and true. asBlock wraps the same work as a
 * lambda that withContext can run.
 */
package app.push.notification

import android.graphics.Bitmap
import app.core.util.fastBlur
import com.tencent.matrix.trace.core.AppMethodBeat
import kotlinx.coroutines.CoroutineScope

internal class BitmapBlurCoroutine(private val scaleRatio: Int, private val originBitmap: Bitmap) {

    internal suspend operator fun invoke(): Bitmap {
        AppMethodBeat.i(47888)
        // A zero or negative ratio falls back to 10 on both axes, so a 1080x720 source with ratio
        // 0 scales to 108x72. Integer division drops any remainder.
        val xRatio = if (scaleRatio <= 0) 10 else scaleRatio
        val yRatio = if (scaleRatio <= 0) 10 else scaleRatio
        val outWidth = originBitmap.width / xRatio
        val outHeight = originBitmap.height / yRatio
        // Filtering is off (false) when scaling, and the tracing exit call runs in also, after the
        // blur returns.
        return fastBlur(
            Bitmap.createScaledBitmap(
                originBitmap, outWidth, outHeight,
                false
            ), 8, true
        ).also { AppMethodBeat.o(47888) }
    }

    /** invoke as a block for withContext (Java callers). */
    fun asBlock(): suspend CoroutineScope.() -> Bitmap = { this@BitmapBlurCoroutine.invoke() }
}
