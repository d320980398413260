package app.push.notification

import android.graphics.Bitmap
import app.coroutine.CoroutineProvider
import com.tencent.matrix.trace.core.AppMethodBeat
import kotlinx.coroutines.withContext
import push.config.NotificationItem

/** Posts item's custom notification once its icon bitmap has loaded. */
internal class CustomNotificationJob(
    val generator: NotificationGenerator,
    val item: NotificationItem,
    val hasHead: Boolean,
    val hasBigPic: Boolean,
    private val bitmap: Bitmap
) {
    suspend fun run() = runCustomNotificationJob(bitmap)
}

private suspend fun CustomNotificationJob.runCustomNotificationJob(bitmap: Bitmap?) {
    AppMethodBeat.i(47799)
    // The blur is built only for items with a pattern. The notification never carries a big
    // picture.
    // BitmapLoader's blur: ratio 10 on the computation dispatcher.
    val blurBitmap = if (item.hasPattern() && bitmap != null) withContext(CoroutineProvider.instance.computationDispatcher) { BitmapBlurCoroutine(10, bitmap)() } else null
    generator.notifyAsync(
        /* type */ 1,
        /* hasHead */ hasHead,
        /* icon */ bitmap,
        /* bigPic */ null,
        /* blurBkg */ null,
        /* smallBlurBkg */ blurBitmap
    )
    AppMethodBeat.o(47799)
}
