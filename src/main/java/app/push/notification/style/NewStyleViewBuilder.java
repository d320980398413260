/*
 * Builds collapsed and expanded notification RemoteViews for the new layout family and loads their
 * images, with the same pattern split as LegacyStyleViewBuilder. Items with hasPattern() true show
 * only image_pure and blur_image_pure. Other items get an HTML title and body, an icon, an
 * optional button, and a gradient 230dp high when expanded or 48dp when collapsed. Image loading
 * ignores the style argument and always goes through ImageLoadUtils.fetchBitmap.
 */
package app.push.notification.style;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Html;
import android.view.View;
import android.widget.RemoteViews;

import app.common.util.DisplayUtils;
import app.push.config.PushConfig;
import push.config.NotificationItem;
import app.push.notification.GradientBackgroundHelper;
import app.util.ImageLoadUtils;
import app.util2.CommonUtils;
import app.config2.AppContext;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.push.R$id;
import com.alnevia.push.R$layout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class NewStyleViewBuilder implements NotificationViewBuilder {
    /**
     * bitmap fills image_pure or iv_big_picture, and bitmap2 fills only blur_image_pure. A null
     * bitmap leaves its view unset.
     */
    @Override
    public RemoteViews createExpandedView(Context context, NotificationItem notificationItem, Bitmap bitmap, Bitmap bitmap2) {
        AppMethodBeat.i(47775);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(notificationItem, "item");
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), getLayoutId(true));
        if (notificationItem.hasPattern()) {
            CommonUtils.setViewVisibility(remoteViews, R$id.blur_image_pure, true);
            if (bitmap2 != null) {
                remoteViews.setImageViewBitmap(R$id.blur_image_pure, bitmap2);
            }
            CommonUtils.setViewVisibility(remoteViews, R$id.image_pure, true);
            if (bitmap != null) {
                remoteViews.setImageViewBitmap(R$id.image_pure, bitmap);
            }
        } else {
            // On the text path, title and body are rendered from HTML markup. Here the body is set
            // without the emptiness check that the collapsed view makes.
            AppContext appContext = AppContext.instance;
            String appName = (String) AppContext.appName$delegate.getValue();
            remoteViews.setTextViewText(R$id.text_app_name, appName);
            remoteViews.setTextViewText(R$id.tv_title, Html.fromHtml(notificationItem.title));
            remoteViews.setTextViewText(R$id.tv_content, Html.fromHtml(notificationItem.body));
            if (bitmap != null) {
                remoteViews.setImageViewBitmap(R$id.iv_big_picture, bitmap);
            }
            GradientBackgroundHelper.setGradientBackground(context, notificationItem, remoteViews, R$id.img_bkg, DisplayUtils.dpToPx(context, 230));
        }
        // The badge is shown only when badge equals 1, on both the pattern and the text path.
        CommonUtils.setViewVisibility(remoteViews, R$id.icon_breakingnews, notificationItem.badge == 1);
        AppMethodBeat.o(47775);
        return remoteViews;
    }

    /**
     * hasHead is part of the interface signature but is never read here, so this family has no
     * logo toggle.
     */
    @Override
    public RemoteViews createCollapsedView(Context context, NotificationItem notificationItem, Bitmap bitmap, boolean hasHead, Bitmap bitmap2) {
        AppMethodBeat.i(47768);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(notificationItem, "item");
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), getLayoutId(false));
        if (notificationItem.hasPattern()) {
            CommonUtils.setViewVisibility(remoteViews, R$id.image_pure, true);
            CommonUtils.setViewVisibility(remoteViews, R$id.blur_image_pure, true);
            if (bitmap2 != null) {
                remoteViews.setImageViewBitmap(R$id.blur_image_pure, bitmap2);
            }
            if (bitmap != null) {
                remoteViews.setImageViewBitmap(R$id.image_pure, bitmap);
            }
        } else {
            remoteViews.setTextViewText(R$id.title, Html.fromHtml(notificationItem.title));
            String body = notificationItem.body;
            boolean bodyEmpty = body == null || body.length() == 0;
            if (bodyEmpty) {
                // The hidden view also gives up its space.
                remoteViews.setViewVisibility(R$id.content, View.GONE);
            } else {
                remoteViews.setTextViewText(R$id.content, Html.fromHtml(notificationItem.body));
            }
            // Style 1 always hides the button. Any other style hides it only when btnText is null
            // or empty.
            if (notificationItem.style == 1) {
                remoteViews.setViewVisibility(R$id.button, View.GONE);
            } else {
                String btnText = notificationItem.btnText;
                boolean buttonTextEmpty = btnText == null || btnText.length() == 0;
                if (buttonTextEmpty) {
                    remoteViews.setViewVisibility(R$id.button, View.GONE);
                } else {
                    remoteViews.setTextViewText(R$id.button, notificationItem.btnText);
                }
            }
            if (bitmap == null) {
                // A null bitmap is replaced by a decode of the resource whose id
                // AppContext.instance.getRetryCount() returns.
                bitmap = BitmapFactory.decodeResource(context.getResources(), AppContext.instance.getRetryCount());
            }
            remoteViews.setImageViewBitmap(R$id.img_icon, bitmap);
            // 48dp is converted to pixels and becomes the height of the gradient bitmap.
            // GradientBackgroundHelper draws that bitmap across the full screen width.
            GradientBackgroundHelper.setGradientBackground(context, notificationItem, remoteViews, R$id.img_bkg, DisplayUtils.dpToPx(context, 48));
        }
        CommonUtils.setViewVisibility(remoteViews, R$id.icon_breakingnews, notificationItem.badge == 1);
        AppMethodBeat.o(47768);
        return remoteViews;
    }

    @Override
    public void loadImage(Context context, String url, int style, Function1<? super Bitmap, Unit> function1) {
        AppMethodBeat.i(47781);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(function1, "callback");
        // The second argument is 1dp in pixels times 5.3, truncated to int. For example, if
        // dpToPx(context, 1) returns 3, then 3 * 5.3 = 15.9, which becomes 15. The style argument
        // plays no part.
        ImageLoadUtils.fetchBitmap(url, (int) (((double) DisplayUtils.dpToPx(context, 1)) * 5.3d), function1);
        AppMethodBeat.o(47781);
    }

    @Override
    public int getPictureWidth(Context context) {
        AppMethodBeat.i(47786);
        Intrinsics.checkNotNullParameter(context, "context");
        // 1dp in pixels times 6.7 is truncated to int. For example, if dpToPx(context, 1) returns
        // 3, then 3 * 6.7 = 20.1, which becomes 20.
        int dpToPx = (int) (((double) DisplayUtils.dpToPx(context, 1)) * 6.7d);
        AppMethodBeat.o(47786);
        return dpToPx;
    }

    /**
     * The light layouts are used whenever PushConfig.isBlockCountZero() is true. bigPicture picks the
     * big-picture layout over the custom one.
     */
    public final int getLayoutId(boolean bigPicture) {
        int layoutId;
        AppMethodBeat.i(47788);
        if (PushConfig.isBlockCountZero()) {
            if (bigPicture) {
                layoutId = R$layout.notification_new_big_pic_light_view;
            } else {
                layoutId = R$layout.notification_new_custom_light_view;
            }
        } else if (bigPicture) {
            layoutId = R$layout.notification_new_big_pic_view;
        } else {
            layoutId = R$layout.notification_new_custom_view;
        }
        AppMethodBeat.o(47788);
        return layoutId;
    }
}
