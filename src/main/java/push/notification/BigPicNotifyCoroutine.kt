/*
 * Builds the big-picture notification. When the item's pattern is enabled, it first blurs the
 * small bitmap. It then hands everything to notifyAsync as type 2 with the head shown.
 */
package push.notification

import android.graphics.Bitmap
import com.tencent.matrix.trace.core.AppMethodBeat
import kotlin.jvm.internal.Ref
import push.config.NotificationItem

internal suspend fun NotificationGenerator.bigPicNotifyCoroutine(item: NotificationItem, smallBitmap: Bitmap, bigPic: Bitmap?, blurBitmap: Ref.ObjectRef<Bitmap>) {
    AppMethodBeat.i(60578);
    // The blurred copy is passed as smallBlurBkg; with the pattern off it is null.
    val blur = if (item.isPatternEnabled()) {
        BlurHelper.blur(smallBitmap)
    } else {
        null
    }
    notifyAsync(2, true, smallBitmap, bigPic, blurBitmap.element, blur)
    AppMethodBeat.o(60578);
}
