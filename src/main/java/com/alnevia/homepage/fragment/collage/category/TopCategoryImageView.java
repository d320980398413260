/*
 * An image view that remembers its last URL so it can reload the image when RecyclableImageView
 * calls onShown. setUrl both stores the URL and loads it through ImageLoadUtils, and onShown
 * simply repeats that call.
 */
package com.alnevia.homepage.fragment.collage.category;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.view.RecyclableImageView;

import app.util.ImageLoadUtils;

public final class TopCategoryImageView extends RecyclableImageView {
    public String imageUrl;

    public TopCategoryImageView(Context context) {
        this(context, (AttributeSet) null, 0, 6);
    }

    public TopCategoryImageView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4);
    }

    public TopCategoryImageView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        AppMethodBeat.i(40511);
        AppMethodBeat.o(40511);
    }

    @Override // com.alnevia.view.RecyclableImageView
    public void onShown() {
        AppMethodBeat.i(40502);
        String str = this.imageUrl;
        // Before any setUrl call the URL is null and nothing is loaded.
        if (str != null) {
            setUrl(str);
        }
        AppMethodBeat.o(40502);
    }

    public final void setUrl(String imageUrl) {
        AppMethodBeat.i(40506);
        this.imageUrl = imageUrl;
        ImageLoadUtils.loadImage(this, imageUrl);
        AppMethodBeat.o(40506);
    }

    public TopCategoryImageView(Context context, AttributeSet attributeSet, int i, int i2) {
        // Bit 2 of the mask replaces attributeSet with null and bit 4 replaces the style with 0;
        // the one-argument constructor passes 6, so both defaults apply.
        this(context, (i2 & 2) != 0 ? null : attributeSet, (i2 & 4) != 0 ? 0 : i);
        AppMethodBeat.i(40514);
        AppMethodBeat.o(40514);
    }
}
