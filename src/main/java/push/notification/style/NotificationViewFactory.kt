/*
 * Contract for notification styles: build expanded and compact RemoteViews from a NotificationItem
 * and preloaded bitmaps, load an image through a callback, and report an icon size; showLogo
 * defaults to false.
 */
package push.notification.style

import android.content.Context
import android.graphics.Bitmap
import android.widget.RemoteViews
import push.config.NotificationItem

interface NotificationViewFactory {

    fun createExpandedView(context: Context, item: NotificationItem, bitmap: Bitmap?, blurBitmap: Bitmap?): RemoteViews

    fun createCustomView(context: Context, item: NotificationItem, bitmap: Bitmap?, showLogo: Boolean = false, blurBitmap: Bitmap?): RemoteViews

    fun loadImage(context: Context, url: String?, style: Int, callback: (Bitmap) -> Unit)

    fun getIconSize(context: Context): Int
}
