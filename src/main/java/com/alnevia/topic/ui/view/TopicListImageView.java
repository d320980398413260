/*
 * Image view for topic list covers that remembers the last cover URL, so it can load it again each
 * time RecyclableImageView reports it shown. loadCover stores the URL, then loads a cropped image
 * with a default background placeholder, a 10 dp value converted to pixels, and an image target
 * tagged "discover".
 */
package com.alnevia.topic.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.view.RecyclableImageView;

import app.content.DensityUtils;
import app.image.ImageTargets;
import app.util.ImageLoadUtils;

import kotlin.jvm.internal.Intrinsics;

public final class TopicListImageView extends RecyclableImageView {
    /**
     * Set by loadCover and null until the first call, so onShown loads nothing before then.
     */
    public String imageUrl;

    public TopicListImageView(Context context) {
        this(context, null, 0, 6);
    }

    public TopicListImageView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4);
    }

    /**
     * Bit 2 of i3 forces attributeSet to null and bit 4 forces i2 to 0; passing 4 from the
     * two-argument constructor keeps the attrs and uses style 0.
     */
    public TopicListImageView(Context context, AttributeSet attributeSet, int i2, int i3) {
        this(context, (i3 & 2) != 0 ? null : attributeSet, (i3 & 4) != 0 ? 0 : i2);
        AppMethodBeat.i(29938);
        AppMethodBeat.o(29938);
    }

    @Override // com.alnevia.view.RecyclableImageView
    public void onShown() {
        AppMethodBeat.i(29928);
        String str = this.imageUrl;
        if (str != null) {
            // Reuses the saved URL, which also stores it again, so a recycled view that is shown
            // again reloads its last cover.
            loadCover(str);
        }
        AppMethodBeat.o(29928);
    }

    public final void loadCover(String str) {
        AppMethodBeat.i(29933);
        // A null URL throws before the field is changed, so the previous cover URL is kept.
        Intrinsics.checkNotNullParameter(str, "url");
        this.imageUrl = str;
        // bg_topic_video_item_default_bg shows while the image loads; the 10 dp value is converted
        // with the default density helper.
        ImageLoadUtils.loadCroppedImage(this, str, R.drawable.bg_topic_video_item_default_bg, DensityUtils.dpToPxDefault(10.0f), true, ImageTargets.createImageTarget(this, "discover", null, 4));
        AppMethodBeat.o(29933);
    }

    public TopicListImageView(Context context, AttributeSet attributeSet, int i2) {
        super(context, attributeSet, i2);
        // Throws if context is null, after the superclass constructor has run.
        Intrinsics.checkNotNullParameter(context, "context");
        AppMethodBeat.i(29935);
        AppMethodBeat.o(29935);
    }
}
