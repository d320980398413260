/*
 * Passes the loaded bitmap, null included, straight to notifyAsync with a false flag.
 */
package push.notification

import android.graphics.Bitmap

class NoPicNotifyCallback(val generator: NotificationGenerator) : (Bitmap?) -> Unit {
    override fun invoke(bitmap: Bitmap?) {
        generator.notifyAsync(1, false, bitmap)
    }
}
