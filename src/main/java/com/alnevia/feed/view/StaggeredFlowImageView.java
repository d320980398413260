/*
 * Center-cropped image view for staggered feed cells that remembers its last url and target size
 * so it can load itself again. loadImage records the url, width and height, then requests the
 * image with a default placeholder. onShown repeats that request from the stored values, and does
 * nothing until loadImage has supplied a url.
 */
package com.alnevia.feed.view;

import android.content.Context;
import android.util.AttributeSet;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.view.RecyclableImageView;

import app.util.ImageLoadUtils;

public final class StaggeredFlowImageView extends RecyclableImageView {

    public String url;
    public int width;
    public int height;

    public StaggeredFlowImageView(Context context) {
        this(context, null, 0, 6);
    }

    public StaggeredFlowImageView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4);
    }

    public StaggeredFlowImageView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        AppMethodBeat.i(39559);
        AppMethodBeat.o(39559);
    }

    // Bits of defaultMask select the default attribute set (2) and style (4)
    public StaggeredFlowImageView(Context context, AttributeSet attributeSet, int defStyleAttr, int defaultMask) {
        // Example: the one-argument constructor passes mask 6, so the attribute set becomes null
        // and the style 0. The two-argument one passes 4, which keeps its attribute set but forces
        // style 0.
        this(context, (defaultMask & 2) != 0 ? null : attributeSet, (defaultMask & 4) != 0 ? 0 : defStyleAttr);
        AppMethodBeat.i(39562);
        AppMethodBeat.o(39562);
    }

    @Override
    public void onShown() {
        AppMethodBeat.i(39553);
        if (url != null) {
            loadImage(url, width, height);
        }
        AppMethodBeat.o(39553);
    }

    public final void loadImage(String url, int w, int h) {
        AppMethodBeat.i(39556);
        // Stored before loading so that a later onShown can make exactly the same request.
        this.url = url;
        this.width = w;
        this.height = h;
        ImageLoadUtils.loadCenterCropImage(this, url, R.drawable.staggered_no_corner_img_default, w, h);
        AppMethodBeat.o(39556);
    }
}
