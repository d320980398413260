/*
 * An image view that remembers the last URL it was asked to load and loads it again from onShown,
 * so a recycled view can restore its picture. loadUrl stores the URL and loads a cropped image
 * using the corner radius shared through SlideSeriesAdapter, with a default drawable as
 * placeholder.
 */
package com.alnevia.video.norteria.slideuplist;

import android.content.Context;
import android.util.AttributeSet;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.view.RecyclableImageView;

import app.image.ImageTargets;
import app.util.ImageLoadUtils;
import app.slide.series.SlideSeriesAdapter;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class SlideSeriesImageView extends RecyclableImageView {
    public String url;

    public SlideSeriesImageView(Context context) {
        this(context, null, 0, 6);
    }

    public SlideSeriesImageView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4);
    }

    public SlideSeriesImageView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        AppMethodBeat.i(33064);
        AppMethodBeat.o(33064);
    }

    /**
     * Each set bit in mask swaps in a default: bit 2 gives null attributes, and bit 4 gives a
     * default style of 0. The one-argument constructor passes 6, so both defaults apply.
     */
    public SlideSeriesImageView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
        AppMethodBeat.i(33068);
        AppMethodBeat.o(33068);
    }

    @Override
    public void onShown() {
        AppMethodBeat.i(33057);
        String str = this.url;
        // Nothing is loaded until loadUrl has run at least once.
        if (str != null) {
            loadUrl(str);
        }
        AppMethodBeat.o(33057);
    }

    public final void loadUrl(String url) {
        AppMethodBeat.i(33060);
        Intrinsics.checkNotNullParameter(url, "url");
        // Stored before loading so that a later onShown can repeat this same load.
        this.url = url;
        Objects.requireNonNull(SlideSeriesAdapter.Companion);
        AppMethodBeat.i(32996);
        int cornerRadius = SlideSeriesAdapter.cornerRadius;
        AppMethodBeat.o(32996);
        ImageLoadUtils.loadCroppedImage(this, url, R.drawable.ic_slide_series_default, cornerRadius, true, ImageTargets.createImageTarget(this, "slide", null, 4));
        AppMethodBeat.o(33060);
    }
}
