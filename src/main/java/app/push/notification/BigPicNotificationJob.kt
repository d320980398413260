package app.push.notification

import android.graphics.Bitmap
import app.coroutine.CoroutineProvider
import app.push.report.PushReportHelper
import app.util.launchSafely
import com.tencent.matrix.trace.core.AppMethodBeat
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

/** The big-picture notification of the callback's item, once its big picture has loaded. */
internal class BigPicNotificationJob(private val callback: BigPicCallback, private val bigBitmap: Bitmap) {
    val item get() = callback.`$item`
    val generator get() = callback.`this$0`

    /** Runs the job on the IO scope. */
    fun start() {
        CoroutineProvider.instance.ioScope.launchSafely { runBigPicNotificationJob(bigBitmap) }
    }
}

/**
 * The blur is prepared before the icon loads, and only for items with a pattern.
 */
private suspend fun BigPicNotificationJob.runBigPicNotificationJob(bitmap: Bitmap?) {
    AppMethodBeat.i(47818)
    // BitmapLoader's blur: ratio 10 on the computation dispatcher.
    val blurBitmap =
        if (item.hasPattern() && bitmap != null) withContext(CoroutineProvider.instance.computationDispatcher) { BitmapBlurCoroutine(10, bitmap)() } else null
    generator.loadImageByStyle(
        /* url */ item.iconUrl,
        /* style */ item.smallImgStyle,
        /* callback */ {
            AppMethodBeat.i(47758)
            if (it != null) {
                // The loaded image is shown on the IO scope. With a pattern and no image, nothing
                // is shown here.
                CoroutineProvider.instance.ioScope.launchSafely {
                    ShowBigPicTask(generator, item, it, bitmap, Ref.ObjectRef<Bitmap?>().apply { element = blurBitmap }).run()
                }
            } else if (!item.hasPattern()) {
                // Without an icon the big picture is posted on its own.
                generator.notifyAsync(2, false, null, bitmap, blurBitmap, null)
            }
            PushReportHelper.reportPushImageDownload(it != null, true)
            AppMethodBeat.o(47758)
        }
    )
    AppMethodBeat.o(47818)
}
