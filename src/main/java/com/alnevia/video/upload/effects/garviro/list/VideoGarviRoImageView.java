/*
 * Image view for template list items. It remembers the last url and type it loaded and reloads
 * them whenever onShown fires, using the list adapter's shared corner radius and a default
 * placeholder drawable.
 */
package com.alnevia.video.upload.effects.garviro.list;

import android.content.Context;
import android.util.AttributeSet;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.view.RecyclableImageView;

import app.util.ImageLoadUtils;
import app.collage.edit.CollageUtils;
import app.collage.list2.CollageListAdapter;

import java.util.Objects;

public final class VideoGarviRoImageView extends RecyclableImageView {

    /**
     * Null until loadImage runs; onShown does nothing while it is null.
     */
    public String url;

    public int type;

    public VideoGarviRoImageView(Context context) {
        this(context, null, 0, 6);
    }

    public VideoGarviRoImageView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4);
    }

    public VideoGarviRoImageView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        AppMethodBeat.i(36928);
        AppMethodBeat.o(36928);
    }

    public VideoGarviRoImageView(Context context, AttributeSet attributeSet, int defStyleAttr, int defaultsMask) {
        // Bit 2 of defaultsMask replaces attributeSet with null, and bit 4 replaces defStyleAttr
        // with 0. The one-argument constructor passes 6, so both defaults apply; the two-argument
        // one passes 4, which keeps the given attributes.
        this(context, (defaultsMask & 2) != 0 ? null : attributeSet, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
        AppMethodBeat.i(36929);
        AppMethodBeat.o(36929);
    }

    @Override
    public void onShown() {
        AppMethodBeat.i(36925);
        String str = this.url;
        if (str != null) {
            loadImage(str, this.type);
        }
        AppMethodBeat.o(36925);
    }

    public final void loadImage(String url, int type) {
        AppMethodBeat.i(36927);
        // Saved before loading, so a later onShown repeats this exact request.
        this.url = url;
        this.type = type;
        Objects.requireNonNull(CollageListAdapter.Companion);
        AppMethodBeat.i(37125);
        int radius = CollageListAdapter.imageRadius;
        AppMethodBeat.o(37125);
        ImageLoadUtils.loadImageWithTransform(this, url, R.drawable.staggered_img_default, radius, true, CollageUtils.instance.isOne(type));
        AppMethodBeat.o(36927);
    }
}
