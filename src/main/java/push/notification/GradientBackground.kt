/*
 * Fills an image view in a RemoteViews with a bottom-left to top-right gradient from the item's
 * colour list, drawn into a screen-wide bitmap of the given height.
 */
package push.notification

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.GradientDrawable
import android.widget.RemoteViews
import app.common.util.DisplayUtils as ScreenUtils
import push.config.NotificationItem

object GradientBackground {
    @JvmStatic
    fun applyGradient(context: Context, item: NotificationItem, remoteViews: RemoteViews, id: Int, height: Int) {
        val colorList = item.colorList
        if (colorList.size > 1) {
            setGradientBitmap(colorList, context, height, remoteViews, id)
        } else {
            val colors = ArrayList<Int>()
            // An empty colour list leaves the view unchanged.
            if (colorList.size == 1) {
                // A single colour is used for both gradient stops
                val color = colorList.get(0)
                colors.add(color)
                colors.add(color)
                setGradientBitmap(colors, context, height, remoteViews, id)
            }
        }
    }

    fun setGradientBitmap(color_list: List<Int>, context: Context, height: Int, remoteViews: RemoteViews, id: Int) {
        val gradientDrawable = GradientDrawable(GradientDrawable.Orientation.BL_TR, color_list.toIntArray())
        // ARGB_8888 uses four bytes per pixel, so a bitmap 1080 wide and 200 high takes 864,000
        // bytes.
        val create_bitmap = Bitmap.createBitmap(ScreenUtils.getScreenWidth(context), height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(create_bitmap)
        // Without bounds the drawable has zero size and draws nothing.
        gradientDrawable.setBounds(0, 0, canvas.width, canvas.height)
        gradientDrawable.draw(canvas)
        remoteViews.setImageViewBitmap(id, create_bitmap)
    }
}
