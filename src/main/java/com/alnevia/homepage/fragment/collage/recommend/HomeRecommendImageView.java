/*
 * Image view for recommend items that keeps the layout, URL and position from its last loadImage
 * call so onShown can repeat the load. When the layout reports a content width, the load is sized
 * to that width and the computed height; otherwise a transform-only load is used. Both paths use
 * RecommendAdapter.radiusPx as the corner radius, the staggered default drawable as placeholder,
 * and CollageUtils.isOne(position) as the last argument.
 */
package com.alnevia.homepage.fragment.collage.recommend;

import android.content.Context;
import android.util.AttributeSet;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.view.RecyclableImageView;
import com.alnevia.view.resizableview.ResizeFrameLayout;

import app.collage.edit.CollageUtils;
import app.collage.recommend.RecommendAdapter;
import app.util.ImageLoadUtils;

import java.util.Objects;

public final class HomeRecommendImageView extends RecyclableImageView {
    public static final int DEFAULT_VALUE;
    public String imageUrl;
    public ResizeFrameLayout layout;
    public int position;

    static {
        DEFAULT_VALUE = 0;
    }

    public HomeRecommendImageView(Context context) {
        this(context, (AttributeSet) null, 0, 6);
    }

    public HomeRecommendImageView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4);
    }

    public HomeRecommendImageView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        AppMethodBeat.i(40459);
        AppMethodBeat.o(40459);
    }

    @Override // com.alnevia.view.RecyclableImageView
    public void onShown() {
        AppMethodBeat.i(40444);
        String imageUrl = this.imageUrl;
        // Reloads only when an earlier loadImage stored both a URL and a layout; otherwise it does
        // nothing.
        if (imageUrl != null) {
            ResizeFrameLayout resizeFrameLayout = this.layout;
            if (resizeFrameLayout != null) {
                loadImage(resizeFrameLayout, imageUrl, this.position);
            }
        }
        AppMethodBeat.o(40444);
    }

    public final void loadImage(ResizeFrameLayout resizeFrameLayout, String imageUrl, int position) {
        AppMethodBeat.i(40451);
        // Fields are saved before loading so a later onShown repeats this exact request.
        this.imageUrl = imageUrl;
        this.layout = resizeFrameLayout;
        this.position = position;
        // Size is read from the layout on every call, so it follows the layout's current
        // measurement.
        int contentWidth = resizeFrameLayout.getContentWidth();
        int calculateContentHeight = resizeFrameLayout.getCalculateContentHeight();
        // A width of zero or less, as before the layout has been measured, takes the branch
        // without an explicit size.
        if (contentWidth > 0) {
            Objects.requireNonNull(RecommendAdapter.Companion);
            AppMethodBeat.i(40460);
            int radius = RecommendAdapter.radiusPx;
            AppMethodBeat.o(40460);
            ImageLoadUtils.loadGifOrImage(this, imageUrl, R.drawable.staggered_img_default, radius, true, contentWidth, calculateContentHeight, CollageUtils.INSTANCE.isOne(position));
        } else {
            Objects.requireNonNull(RecommendAdapter.Companion);
            AppMethodBeat.i(40460);
            int radius = RecommendAdapter.radiusPx;
            AppMethodBeat.o(40460);
            ImageLoadUtils.loadImageWithTransform(this, imageUrl, R.drawable.staggered_img_default, radius, true, CollageUtils.INSTANCE.isOne(position));
        }
        AppMethodBeat.o(40451);
    }

    public HomeRecommendImageView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask) {
        // Mask 6 from the one-argument constructor gives null attributes and style 0; mask 4 from
        // the two-argument one keeps the passed attributes.
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
        AppMethodBeat.i(40464);
        AppMethodBeat.o(40464);
    }
}
