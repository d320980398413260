/*
 * Builds the newer look of push notifications as RemoteViews: an expanded big-picture view and a
 * compact custom view, each filled from a NotificationItem plus bitmaps the caller has already
 * loaded. Both builders get their layout from getLayoutId, which picks light layouts when
 * PushConfigManager reports a fresh install. Each builder then shows either the image-only pattern
 * or text, picture and a gradient background. loadImage and getIconSize derive pixel sizes from
 * one dp, so images can be fetched at a matching size before the views are built.
 */
package push.notification.style

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.Html
import android.view.View
import android.widget.RemoteViews
import app.base.AppInfo
import app.common.util.DisplayUtils as ScreenUtils
import app.push.config.PushConfigManager
import app.util.ImageLoader
import app.util3.setViewVisible
import com.funnypuri.client.R
import push.config.NotificationItem
import push.notification.GradientBackground

/**
 * 通知样式，新版
 */
class NewNotificationStyle: NotificationViewFactory {

    /**
     * Expects bitmap and blurBitmap to be loaded already; either may be null, and then its image
     * view keeps whatever the layout supplies.
     */
    override fun createExpandedView(
        context: Context,
        item: NotificationItem,
        bitmap: Bitmap?,
        blurBitmap: Bitmap?
    ): RemoteViews {
        val bigPicView = RemoteViews(context.packageName, getLayoutId(true))
        // Pattern mode shows only the sharp and blurred images, skipping app name, title, body and
        // the gradient.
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
            // The gradient is sized for a 230 dp tall background here, against 48 dp in the
            // compact view.
            GradientBackground.applyGradient(
                context,
                item,
                bigPicView,
                R.id.img_bkg,
                ScreenUtils.dpToPx(context, 230)
            )
        }

        bigPicView.setViewVisible(R.id.icon_breakingnews, item.badge == 1)
        return bigPicView
    }

    override fun createCustomView(
        context: Context,
        item: NotificationItem,
        bitmap: Bitmap?,
        showLogo: Boolean,
        blurBitmap: Bitmap?
    ): RemoteViews {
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
            // The button stays hidden for style 1 and when no button text is set; for example,
            // style 2 with text shows it.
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
            // Without a loaded bitmap, the app's default icon is decoded from resources on every
            // call.
            val btp = bitmap ?: BitmapFactory.decodeResource(
                context.resources,
                AppInfo.defaultIconRes
            )
            layout.setImageViewBitmap(R.id.img_icon, btp)
            GradientBackground.applyGradient(
                context,
                item,
                layout,
                R.id.img_bkg,
                ScreenUtils.dpToPx(context, 48)
            )
        }
        // Applied after both branches, so a badge of 1 shows the breaking-news icon even in
        // pattern mode.
        layout.setViewVisible(R.id.icon_breakingnews, item.badge == 1)
        return layout
    }

    override fun loadImage(
        context: Context,
        url: String?,
        style: Int,
        callback: (Bitmap) -> Unit
    ) {
        // Target size is 5.3 dp truncated to whole pixels: if one dp is 3 px, 3 × 5.3 = 15.9
        // becomes 15.
        ImageLoader.loadBitmapWithCallback(url, (ScreenUtils.dpToPx(context, 1) * 5.3).toInt(), callback)
    }

    override fun getIconSize(context: Context): Int {
        // Same truncation at 6.7 dp: with 3 px per dp, 20.1 becomes 20.
        return (ScreenUtils.dpToPx(context, 1) * 6.7).toInt()
    }

    private fun getLayoutId(isBigPic: Boolean): Int = if (isBigPic){
        if (PushConfigManager.isFreshInstall()) {
            R.layout.notification_new_big_pic_light_view
        } else {
            R.layout.notification_new_big_pic_view
        }

    }else
        if (PushConfigManager.isFreshInstall()) {
            R.layout.notification_new_custom_light_view
        }else {
            R.layout.notification_new_custom_view
        }

}
