/*
 * Image view that reloads its picture whenever RecyclableImageView reports it shown. It uses the
 * URL held in imageUrl, loads it through the cacheable loader with a transparent placeholder, and
 * does nothing while no URL is set.
 */
package com.alnevia.topic.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.view.RecyclableImageView;

import app.util.ImageLoadUtils;

import kotlin.jvm.internal.Intrinsics;

public final class TopTopicImageView extends RecyclableImageView {
    /**
     * Only read and rewritten here, so callers must set it before the view is shown or no image
     * loads.
     */
    public String imageUrl;

    public TopTopicImageView(Context context) {
        this(context, null, 0, 6);
    }

    public TopTopicImageView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4);
    }

    /**
     * Bit 2 of i3 forces attributeSet to null and bit 4 forces i2 to 0; passing 6 from the
     * one-argument constructor gives (null, 0).
     */
    public TopTopicImageView(Context context, AttributeSet attributeSet, int i2, int i3) {
        this(context, (i3 & 2) != 0 ? null : attributeSet, (i3 & 4) != 0 ? 0 : i2);
        AppMethodBeat.i(29929);
        AppMethodBeat.o(29929);
    }

    @Override // com.alnevia.view.RecyclableImageView
    public void onShown() {
        AppMethodBeat.i(29917);
        String str = this.imageUrl;
        if (str != null) {
            AppMethodBeat.i(29922);
            Intrinsics.checkNotNullParameter(str, "url");
            // Stores the same URL back, so the field keeps its value across shows.
            this.imageUrl = str;
            // Runs on every onShown, so a view that is shown again after recycling gets its image
            // back from the same URL.
            ImageLoadUtils.loadImageCacheable(this, str, android.R.color.transparent);
            AppMethodBeat.o(29922);
        }
        AppMethodBeat.o(29917);
    }

    public TopTopicImageView(Context context, AttributeSet attributeSet, int i2) {
        super(context, attributeSet, i2);
        // Throws if context is null, but only after the superclass constructor has already run.
        Intrinsics.checkNotNullParameter(context, "context");
        AppMethodBeat.i(29924);
        AppMethodBeat.o(29924);
    }
}
