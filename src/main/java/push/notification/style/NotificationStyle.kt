/*
 * Builds the original notification look as RemoteViews, following the same flow as
 * NewNotificationStyle with its own layouts. getLayoutId chooses big or compact layouts, using the
 * light ones on a fresh install. Each builder either shows the image-only pattern or fills text,
 * icon and gradient from the NotificationItem. It differs from the newer style in its gradient
 * heights, in honouring showLogo on the compact view, and in how images load: style 1 goes through
 * ImageLoader with a size of 0, and other styles through a request bound to the context.
 */
package push.notification.style

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.Html
import android.view.View
import android.widget.RemoteViews
import app.push.config.PushConfigManager
import app.util.BitmapCallbackTarget
import app.util.ContextUtils
import app.util.ImageLoader
import app.util3.setViewVisible
import com.funnypuri.client.R
import e.h.a.c
import e.h.a.v.e
import push.config.NotificationItem
import push.notification.GradientBackground
import app.common.util.DisplayUtils as ScreenUtils
import app.base.AppInfo

class NotificationStyle: NotificationViewFactory {

    /**
     * Bitmaps come preloaded from the caller; a null one leaves its image view as the layout
     * defines it.
     */
    override fun createExpandedView(context: Context, item: NotificationItem, bitmap: Bitmap?, blurBitmap: Bitmap?): RemoteViews {
        val bigPicView = RemoteViews(context.packageName, getLayoutId(true))
        if (item.isPatternEnabled()) {
            bigPicView.setViewVisible(R.id.blur_image_pure, true)
            blurBitmap?.let {
                bigPicView.setImageViewBitmap(R.id.blur_image_pure, it)
            }
            bigPicView.setViewVisible(R.id.image_pure, true)
            bitmap?.let {
                bigPicView.setImageViewBitmap(R.id.image_pure, it)
            }
        }else {
            bigPicView.setTextViewText(R.id.text_app_name, AppInfo.appName)
            bigPicView.setTextViewText(R.id.tv_title, Html.fromHtml(item.title))
            bigPicView.setTextViewText(R.id.tv_content, Html.fromHtml(item.body))
            bitmap?.let {
                bigPicView.setImageViewBitmap(R.id.iv_big_picture, it)
            }
            // Gradient sized for a 256 dp background, against 64 dp for the compact view.
            GradientBackground.applyGradient(
                context,
                item,
                bigPicView,
                R.id.img_bkg,
                ScreenUtils.dpToPx(context, 256)
            )
        }

        bigPicView.setViewVisible(R.id.icon_breakingnews, item.badge == 1)
        return bigPicView
    }

    override fun createCustomView(context: Context, item: NotificationItem, bitmap: Bitmap?, showLogo: Boolean, blurBitmap: Bitmap?): RemoteViews {
        val layout = RemoteViews(context.packageName, getLayoutId(false))
        if (item.isPatternEnabled()) {
            layout.setViewVisible(R.id.image_pure, true)
            layout.setViewVisible(R.id.blur_image_pure, true)
            blurBitmap?.let {
                layout.setImageViewBitmap(R.id.blur_image_pure, it)
            }
            bitmap?.let {
                layout.setImageViewBitmap(R.id.image_pure, it)
            }
        }else {
            layout.setTextViewText(R.id.title, Html.fromHtml(item.title))
            val content = item.body
            if (content.isNullOrEmpty()) {
                layout.setViewVisibility(R.id.content, View.GONE)
            }else {
                layout.setTextViewText(R.id.content, Html.fromHtml(content))
            }
            // Button hidden for style 1 or blank button text; any other style with text shows it.
            if (item.style == 1) {
                layout.setViewVisibility(R.id.button, View.GONE)
            }else {
                val btn = item.btnText
                if (btn.isNullOrEmpty()) {
                    layout.setViewVisibility(R.id.button, View.GONE)
                }else {
                    layout.setTextViewText(R.id.button, item.btnText)
                }
            }
            // Falls back to the app's default icon, decoded from resources each time no bitmap was
            // loaded.
            val btp = bitmap ?: BitmapFactory.decodeResource(
                context.resources,
                AppInfo.defaultIconRes
            )
            layout.setImageViewBitmap(R.id.img_icon, btp)
            // With the interface default of false, the logo is set to GONE.
            layout.setViewVisibility(R.id.logo, if (showLogo) View.VISIBLE else View.GONE)
            GradientBackground.applyGradient(
                context,
                item,
                layout,
                R.id.img_bkg,
                ScreenUtils.dpToPx(context, 64)
            )
        }
        // Runs after either branch, so the breaking-news icon follows badge == 1 in pattern mode
        // too.
        layout.setViewVisible(R.id.icon_breakingnews, item.badge == 1)
        return layout
    }

    override fun loadImage(context: Context, url: String?, style: Int, callback: (Bitmap) -> Unit) {
        // Style 1 asks ImageLoader with a size argument of 0, unlike the 5.3 dp used by the newer
        // style.
        if (style == 1) {
            ImageLoader.loadBitmapWithCallback(url, 0, callback)
        }else {
            // When the context is invalid, nothing is requested and the callback is never called,
            // so callers cannot count on a result.
            if (!ContextUtils.isContextInvalid(context)) {
                // load the bitmap and hand it to the callback through the target
                val request = c.f(context).i().c().X(url)
                request.Q(BitmapCallbackTarget(callback), null, request, e.a)
            }
        }
    }

    override fun getIconSize(context: Context): Int {
        // Always 0 here; the newer style derives a size from dp instead.
        return 0
    }

    private fun getLayoutId(isBigPic: Boolean): Int = if (isBigPic){
        if (PushConfigManager.isFreshInstall()) {
            R.layout.notification_big_pic_light_view
        } else {
            R.layout.notification_big_pic_view
        }

    }else
        if (PushConfigManager.isFreshInstall()) {
            R.layout.notification_custom_light_view
        }else {
            R.layout.notification_custom_view
        }

}
