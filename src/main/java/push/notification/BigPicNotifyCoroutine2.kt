package push.notification

import android.graphics.Bitmap
import kotlin.jvm.internal.Ref.ObjectRef
import push.config.NotificationItem

class BigPicNotifyCoroutine2(
    val item: NotificationItem,
    val bitmap: Bitmap,
    val generator: NotificationGenerator
) {

    suspend fun execute() {
        // Shared with the icon callback, which hands it on to the notification step
        val blurBitmap = ObjectRef<Bitmap?>()
        // The blur is computed only when the pattern is enabled; otherwise the ref stays null for
        // the later notification step.
        if (this.item.isPatternEnabled()) {
            blurBitmap.element = BlurUtils.toBlur(this.bitmap)
        }

        this.generator.loadImageByStyle(this.item.iconUrl, this.item.smallImgStyle, BigPicIconCallback(item, generator, bitmap, blurBitmap))
    }
}
