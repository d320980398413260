/*
 * Builds the RemoteViews for collapsed and expanded notifications from a NotificationItem, and
 * loads the images they show. Each create method starts from a fresh RemoteViews whose layout
 * comes from getLayoutId. It then takes one of two paths. When item.hasPattern() is true, only
 * image_pure and blur_image_pure are shown, filled from the two bitmaps. Otherwise it fills the
 * title, body and icon views and paints a colour gradient behind them. Both paths end by setting
 * the breaking-news badge.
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
import app.util.BitmapCallbackTarget;
import app.util.ImageLoadUtils;
import app.util2.CommonUtils;
import app.config2.AppContext;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.push.R$id;
import com.alnevia.push.R$layout;

import com.bumptech.glide.RequestBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Legacy layout family: 256dp expanded and 64dp collapsed gradients, and a logo that the collapsed
 * view can hide. Images come from a request on the context, except when style is 1.
 */
public final class LegacyStyleViewBuilder implements NotificationViewBuilder {
    /**
     * bitmap fills image_pure or iv_big_picture, and bitmap2 fills only blur_image_pure. A null
     * bitmap leaves its view unset, but the pattern path still switches both image views on.
     */
    @Override
    public RemoteViews createExpandedView(Context context, NotificationItem notificationItem, Bitmap bitmap, Bitmap bitmap2) {
        AppMethodBeat.i(47774);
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
            // On the text path the body is set without an emptiness check, unlike in the collapsed
            // view. The gradient height is converted from dp to pixels before the bitmap is made.
            AppContext appContext = AppContext.instance;
            String appName = (String) AppContext.appName$delegate.getValue();
            remoteViews.setTextViewText(R$id.text_app_name, appName);
            remoteViews.setTextViewText(R$id.tv_title, Html.fromHtml(notificationItem.title));
            remoteViews.setTextViewText(R$id.tv_content, Html.fromHtml(notificationItem.body));
            if (bitmap != null) {
                remoteViews.setImageViewBitmap(R$id.iv_big_picture, bitmap);
            }
            GradientBackgroundHelper.setGradientBackground(context, notificationItem, remoteViews, R$id.img_bkg, DisplayUtils.dpToPx(context, 256));
        }
        // This runs on both paths, so the badge depends only on badge equalling 1, whatever
        // hasPattern() returns.
        CommonUtils.setViewVisibility(remoteViews, R$id.icon_breakingnews, notificationItem.badge == 1);
        AppMethodBeat.o(47774);
        return remoteViews;
    }

    /**
     * Uses the same pattern split as the expanded view. The text path also handles an optional
     * button, a fallback icon and the logo. hasHead is read only on that path.
     */
    @Override
    public RemoteViews createCollapsedView(Context context, NotificationItem notificationItem, Bitmap bitmap, boolean hasHead, Bitmap bitmap2) {
        AppMethodBeat.i(47766);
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
            // A null or empty body hides the content view. Each call gets a new RemoteViews, so
            // views are only ever hidden here and never need switching back to visible.
            if (body == null || body.length() == 0) {
                remoteViews.setViewVisibility(R$id.content, View.GONE);
            } else {
                remoteViews.setTextViewText(R$id.content, Html.fromHtml(notificationItem.body));
            }
            // Style 1 hides the button whatever btnText holds. Any other style shows the button
            // only when btnText is non-empty.
            if (notificationItem.style == 1) {
                remoteViews.setViewVisibility(R$id.button, View.GONE);
            } else {
                String btnText = notificationItem.btnText;
                if (btnText == null || btnText.length() == 0) {
                    remoteViews.setViewVisibility(R$id.button, View.GONE);
                } else {
                    remoteViews.setTextViewText(R$id.button, notificationItem.btnText);
                }
            }
            if (bitmap == null) {
                // With no bitmap supplied, the icon is decoded from the resource whose id
                // AppContext.instance.getRetryCount() returns, and img_icon is set from that
                // decode instead.
                bitmap = BitmapFactory.decodeResource(context.getResources(), AppContext.instance.getRetryCount());
            }
            remoteViews.setImageViewBitmap(R$id.img_icon, bitmap);
            // hasHead true shows the logo and false removes it from the layout.
            remoteViews.setViewVisibility(R$id.logo, hasHead ? View.VISIBLE : View.GONE);
            GradientBackgroundHelper.setGradientBackground(context, notificationItem, remoteViews, R$id.img_bkg, DisplayUtils.dpToPx(context, 64));
        }
        CommonUtils.setViewVisibility(remoteViews, R$id.icon_breakingnews, notificationItem.badge == 1);
        AppMethodBeat.o(47766);
        return remoteViews;
    }

    @Override
    public void loadImage(Context context, String url, int style, Function1<? super Bitmap, Unit> function1) {
        AppMethodBeat.i(47779);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(function1, "callback");
        if (style != 1) {
            int zeroValue = ImageLoadUtils.ZERO_VALUE;
            AppMethodBeat.i(50999);
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(function1, "callback");
            // no request is started for a context that can no longer host one
            if (CommonUtils.isActivityDestroyed(context)) {
                // In this branch function1 is never called, so the caller receives neither a
                // bitmap nor null.
                AppMethodBeat.o(50999);
            } else {
                // Glide loads url as a bitmap cropped to a circle, and BitmapCallbackTarget passes
                // the result to function1.
                RequestBuilder requestBuilder = ((RequestBuilder) com.bumptech.glide.Glide.with(context).asBitmap().circleCrop()).load(url);
                requestBuilder.into(new BitmapCallbackTarget(function1));
                AppMethodBeat.o(50999);
            }
        } else {
            ImageLoadUtils.fetchBitmap(url, 0, function1);
        }
        AppMethodBeat.o(47779);
    }

    /**
     * This family always reports 0, whereas NewStyleViewBuilder derives a width from 6.7dp.
     */
    @Override
    public int getPictureWidth(Context context) {
        AppMethodBeat.i(47784);
        Intrinsics.checkNotNullParameter(context, "context");
        AppMethodBeat.o(47784);
        return 0;
    }

    /**
     * Chooses among four layouts, using the light ones whenever PushConfig.isBlockCountZero() is
     * true. For example, true with bigPicture false gives notification_custom_light_view, and
     * false with bigPicture true gives notification_big_pic_view.
     */
    public final int getLayoutId(boolean bigPicture) {
        int layoutId;
        AppMethodBeat.i(47789);
        if (PushConfig.isBlockCountZero()) {
            if (bigPicture) {
                layoutId = R$layout.notification_big_pic_light_view;
            } else {
                layoutId = R$layout.notification_custom_light_view;
            }
        } else if (bigPicture) {
            layoutId = R$layout.notification_big_pic_view;
        } else {
            layoutId = R$layout.notification_custom_view;
        }
        AppMethodBeat.o(47789);
        return layoutId;
    }
}
