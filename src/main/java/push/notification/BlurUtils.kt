/*
 * Runs the bitmap blur from a suspend call on the background dispatcher, keeping scaling and
 * blurring off the caller's thread.
 */
package push.notification

import android.graphics.Bitmap
import app.dispatchers.CoroutineDispatchers
import com.tencent.matrix.trace.core.AppMethodBeat
import kotlinx.coroutines.withContext

/**
 * @Description 图片模糊
 */
internal object BlurUtils {

    // 图片处理
    internal suspend fun toBlur(bitmap: Bitmap, scaleRatio: Int = 10): Bitmap {
        AppMethodBeat.i(60415)
        AppMethodBeat.i(60410)
        // withContext suspends the caller until blur() returns and rethrows any exception from it
        // here.
        val result = withContext(CoroutineDispatchers.backgroundDispatcher()) {
            BlurBitmapCoroutine(scaleRatio, bitmap).blur()
        }
        AppMethodBeat.o(60410)
        AppMethodBeat.o(60415)
        return result
    }
}
