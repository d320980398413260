package app.push.notification

import android.graphics.Bitmap
import app.coroutine.CoroutineProvider
import app.push.report.PushReportHelper
import app.util.launchSafely
import com.tencent.matrix.trace.core.AppMethodBeat

/**
 * The blur is prepared before the icon loads, and only for items with a pattern.
 */
private suspend fun BigPicCallback.runBigPicNotificationJob(bitmap: Bitmap?) {
    AppMethodBeat.i(47818)
    val blurBitmap =
        if (item.hasPattern()) BitmapLoader.loadBitmap(bitmap) else null
    generator.loadImageByStyle(
        imageUrl = item.iconUrl,
        imageStyle = item.smallImgStyle,
        onBitmapLoaded = {
            AppMethodBeat.i(47758)
            if (it != null) {
                // The loaded image is shown on the IO scope. With a pattern and no image, nothing
                // is shown here.
                CoroutineProvider.instance.ioScope.launchSafely(
                    block = ShowBigPicTask(this, it, blurBitmap)
                )
            } else if (!item.hasPattern()) {
                generator.setUpLocalTestbigPicNotification(item, bitmap)
            }
            PushReportHelper.reportPushImageDownload(it != null, true)
            AppMethodBeat.o(47758)
        }
    )
    AppMethodBeat.o(47818)
}
