/*
 * Passes the loaded bitmap, which may be null, and the stored big picture to notifyAsync.
 */
package push.notification

import android.graphics.Bitmap

class BlurNotifyCallback(val generator: NotificationGenerator, val bitmap: Bitmap) : (Bitmap?) -> Unit {
    override fun invoke(bitmap: Bitmap?) {
        generator.notifyAsync(2, false, bitmap, this.bitmap)
    }
}
