package app.push.notification

import android.graphics.Bitmap
import com.tencent.matrix.trace.core.AppMethodBeat

private suspend fun CustomNotificationCallback.runCustomNotificationJob(bitmap: Bitmap?) {
    AppMethodBeat.i(47799)
    // The blur is built only for items with a pattern. The notification never carries a big
    // picture.
    val blurBitmap = if (item.hasPattern()) BitmapLoader.loadBitmap(bitmap) else null
    generator.notifyAsync(
        builderType = 1,
        hasHead = hasHead,
        bitmap = bitmap,
        bigPicUrl = null,
        bigPicture = null,
        blurBitmap = blurBitmap
    )
    AppMethodBeat.o(47799)
}
