/*
 * Posts a type 2 notification with a head, passing both bitmaps, the blurBitmap holder's current
 * value and an optional blurred small bitmap.
 */
package app.push.notification

import android.graphics.Bitmap
import push.config.NotificationItem
import com.tencent.matrix.trace.core.AppMethodBeat
import kotlin.jvm.internal.Ref

class ShowBigPicTask(
    private val generator: NotificationGenerator,
    private val item: NotificationItem,
    private val smallBitmap: Bitmap?,
    private val bigBitmap: Bitmap?,
    private val blurBitmap: Ref.ObjectRef<Bitmap?>
) {
    suspend fun run() {
        AppMethodBeat.i(47884)

        // Blurred on the computation dispatcher only when the item has a pattern and a small
        // bitmap exists; otherwise null.
        val value = if (item.hasPattern() && smallBitmap != null) {
            kotlinx.coroutines.withContext(app.coroutine.CoroutineProvider.instance.computationDispatcher) { BitmapBlurCoroutine(10, smallBitmap)() }
        } else null

        generator.notifyAsync(2, true, smallBitmap, bigBitmap, blurBitmap.element, value)

        AppMethodBeat.o(47884)
    }
}
