/*
 * Sends the notification with the bitmap and the head flag as read when execute runs. A blurred
 * copy goes last only when the pattern is on, and null goes otherwise.
 */
package push.notification

import android.graphics.Bitmap
import kotlin.jvm.internal.Ref.BooleanRef
import push.config.NotificationItem

class CustomNotifyCoroutine(
    val item: NotificationItem,
    val bitmap: Bitmap,
    val generator: NotificationGenerator,
    val hasHead: BooleanRef
) {

    suspend fun execute() {
        val bitmap2 = null
        val bitmap3 = if (item.isPatternEnabled()) {
            BlurUtils.toBlur(bitmap)
        } else {
            bitmap2
        }
        generator.notifyAsync(1, hasHead.element, bitmap, bitmap2, null, bitmap3)
    }
}
