/*
 * Handles the loaded big picture: a non-null bitmap launches BigPicNotifyCoroutine2 in the app
 * scope, which blurs it if needed and then loads the icon.
 */
package push.notification

import android.graphics.Bitmap
import app.coroutine.AppDispatchers
import kotlinx.coroutines.launch
import miui.common.log.LogRecorder
import push.config.NotificationItem

class BigPicResultHandler(
    val item: NotificationItem,
    val generator: NotificationGenerator
) : (Bitmap?) -> Unit {
    override fun invoke(bitmap: Bitmap?) {
        if (bitmap != null) {
            AppDispatchers.CoroutineDispatchers.appScope().launch {
                BigPicNotifyCoroutine2(item, bitmap, generator).execute()
            }
        } else if (!this.item.isPatternEnabled()) {
            // A null picture with the pattern on takes neither branch.
            LogRecorder.d(4, "NotificationGenerator", "loadBigPic bitmap null")
            this.generator.isGrouped(this.item, true)
        }
    }
}
