/*
 * Shows cropped topic-feed video covers sized from the ResizeFrameLayout that holds this view.
 * loadImage ignores a null layout or an empty url. Otherwise it stores both and asks the layout
 * for its content width and computed content height. onShown calls loadImage again with the stored
 * pair, so the cover reloads when the view is shown again. Every request carries an image target
 * tagged "tag_page".
 */
package com.alnevia.feed.view;

import android.content.Context;
import android.util.AttributeSet;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.view.RecyclableImageView;
import com.alnevia.view.resizableview.ResizeFrameLayout;

import app.image.ImageTargets;
import app.util.ImageLoadUtils;

import com.bumptech.glide.request.RequestListener;

import app.content.DensityUtils;

public final class TopicFlowVideoImageView extends RecyclableImageView {

    public String url;
    public ResizeFrameLayout parentLayout;

    public TopicFlowVideoImageView(Context context) {
        this(context, null, 0, 6);
    }

    public TopicFlowVideoImageView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4);
    }

    public TopicFlowVideoImageView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        AppMethodBeat.i(39546);
        AppMethodBeat.o(39546);
    }

    // Bits of defaultMask select the default attribute set (2) and style (4)
    public TopicFlowVideoImageView(Context context, AttributeSet attributeSet, int defStyleAttr, int defaultMask) {
        // Example: mask 6 from the one-argument constructor drops both the attribute set and the
        // style, and mask 4 drops only the style.
        this(context, (defaultMask & 2) != 0 ? null : attributeSet, (defaultMask & 4) != 0 ? 0 : defStyleAttr);
        AppMethodBeat.i(39550);
        AppMethodBeat.o(39550);
    }

    @Override
    public void onShown() {
        AppMethodBeat.i(39534);
        if (url != null) {
            ResizeFrameLayout frameLayout = parentLayout;
            if (frameLayout != null) {
                loadImage(frameLayout, url);
            }
        }
        AppMethodBeat.o(39534);
    }

    public final void loadImage(ResizeFrameLayout resizeFrameLayout, String url) {
        AppMethodBeat.i(39540);
        // The early returns leave url and parentLayout unchanged, so onShown keeps reloading the
        // previous image. Each branch closes the AppMethodBeat trace opened above with the same
        // id.
        if (resizeFrameLayout == null) {
            AppMethodBeat.o(39540);
        } else if (url == null || url.length() == 0) {
            AppMethodBeat.o(39540);
        } else {
            this.parentLayout = resizeFrameLayout;
            this.url = url;
            int contentWidth = resizeFrameLayout.getContentWidth();
            int calculateContentHeight = resizeFrameLayout.getCalculateContentHeight();
            RequestListener imageTarget = ImageTargets.createImageTarget(this, "tag_page", null, 4);
            // A width of 0 or less means the layout has no content width yet, so the load goes
            // without an explicit size. For example, width 0 falls to loadCroppedImage, while
            // width 360 passes 360 and the computed height.
            if (contentWidth > 0) {
                ImageLoadUtils.loadCroppedImageWithOptions(this, url, R.drawable.staggered_no_corner_img_default, DensityUtils.dpToPxDefault(1.0f), true, contentWidth, calculateContentHeight, null, imageTarget, 128);
            } else {
                ImageLoadUtils.loadCroppedImage(this, url, R.drawable.staggered_no_corner_img_default, DensityUtils.dpToPxDefault(1.0f), true, imageTarget);
            }
            AppMethodBeat.o(39540);
        }
    }
}
