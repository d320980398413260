/*
 * An image view for recommended-user items that loads a cropped, rounded picture sized to fit its
 * enclosing ResizeFrameLayout. loadImage records the URL and layout it was given. onShown replays
 * that same load whenever the base class reports the view as shown, so the view can bring back the
 * last image it was asked for.
 */
package com.alnevia.follow2.recommend;

import android.content.Context;
import android.util.AttributeSet;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.view.RecyclableImageView;
import com.alnevia.view.resizableview.ResizeFrameLayout;

import app.util.ImageLoadUtils;

import kotlin.jvm.internal.Intrinsics;

public final class RecommendUserImageView extends RecyclableImageView {
    public ResizeFrameLayout layout;
    public String url;

    public RecommendUserImageView(Context context) {
        // Mask 6 sets bits 2 and 4, so the attribute set becomes null and the style becomes 0.
        this(context, null, 0, 6);
    }

    public RecommendUserImageView(Context context, AttributeSet attributeSet) {
        // Mask 4 keeps the given attribute set and defaults only the style, to 0.
        this(context, attributeSet, 0, 4);
    }

    public RecommendUserImageView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        AppMethodBeat.i(43007);
        AppMethodBeat.o(43007);
    }

    // Default-argument constructor: set bits in mask select the default values
    public RecommendUserImageView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
        AppMethodBeat.i(43010);
        AppMethodBeat.o(43010);
    }

    @Override
    public void onShown() {
        AppMethodBeat.i(43000);
        // Does nothing until loadImage has run at least once, since both fields start null.
        String str = this.url;
        if (str != null) {
            ResizeFrameLayout resizeFrameLayout = this.layout;
            if (resizeFrameLayout != null) {
                loadImage(resizeFrameLayout, str);
            }
        }
        AppMethodBeat.o(43000);
    }

    public final void loadImage(ResizeFrameLayout resizeFrameLayout, String str) {
        AppMethodBeat.i(43004);
        Intrinsics.checkNotNullParameter(resizeFrameLayout, "layout");
        Intrinsics.checkNotNullParameter(str, "url");
        this.url = str;
        this.layout = resizeFrameLayout;
        // The size is read from the layout at call time, so a reload from onShown picks up any
        // size the layout has worked out since the first load.
        int contentWidth = resizeFrameLayout.getContentWidth();
        int calculateContentHeight = resizeFrameLayout.getCalculateContentHeight();
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        // The placeholder drawable shows while loading. The corner radius comes from a dimension
        // resource, already converted to pixels.
        ImageLoadUtils.loadCroppedImageWithOptions(this, str, R.drawable.bg_recommend_video_item_default_bg, context.getResources().getDimensionPixelSize(R.dimen.staggered_flow_img_radius2), true, contentWidth, calculateContentHeight, null, null, 384);
        AppMethodBeat.o(43004);
    }
}
