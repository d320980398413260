/*
 * Handles the loaded icon for a big-picture notification. A non-null icon launches
 * BigPicNotifyCoroutine in the app scope with the picture and the shared blur holder. A null icon
 * with the pattern off retries with the default icon.
 */
package push.notification

import android.graphics.Bitmap
import app.coroutine.AppDispatchers
import app.push.report.PushReportHelper
import kotlin.jvm.internal.Ref.ObjectRef
import kotlinx.coroutines.launch
import push.config.NotificationItem

class BigPicIconCallback(
    val item: NotificationItem,
    val generator: NotificationGenerator,
    val bitmap: Bitmap,
    val blurBitmap: ObjectRef<Bitmap?>
) : (Bitmap?) -> Unit {
    override fun invoke(iconBitmap: Bitmap?) {
        if (iconBitmap != null) {
            AppDispatchers.CoroutineDispatchers.appScope().launch {
                BigPicNotifyCoroutine(item, iconBitmap, generator, bitmap, blurBitmap).execute()
            }
        } else if (!this.item.isPatternEnabled()) {
            // Icon failed to load: fall back to the default icon
            this.generator.loadImageByStyle(NotificationIcons.defaultIconUrl(), this.item.smallImgStyle, BlurNotifyCallback(generator, bitmap))
        }
        // Runs for every outcome, and the first flag is whether the icon loaded.
        PushReportHelper.reportPushImageDownload(iconBitmap != null, true)
    }
}
