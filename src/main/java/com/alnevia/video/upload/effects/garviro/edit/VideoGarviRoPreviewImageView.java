/*
 * An image cell that loads its url every time it is shown, using the collage list's dp4 corner
 * radius and a default preview drawable. While url is null, showing it loads nothing.
 */
package com.alnevia.video.upload.effects.garviro.edit;

import android.content.Context;
import android.util.AttributeSet;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.view.RecyclableImageView;

import app.util.ImageLoadUtils;
import app.collage.list.CollageListAdapter;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class VideoGarviRoPreviewImageView extends RecyclableImageView {
    /**
     * Read on every onShown call.
     */
    public String url;

    public VideoGarviRoPreviewImageView(Context context) {
        // Mask 6 marks attributeSet and defStyleAttr as defaulted, which gives null and 0.
        this(context, null, 0, 6);
    }

    public VideoGarviRoPreviewImageView(Context context, AttributeSet attributeSet) {
        // Mask 4 defaults only defStyleAttr, to 0.
        this(context, attributeSet, 0, 4);
    }

    public VideoGarviRoPreviewImageView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        AppMethodBeat.i(36621);
        AppMethodBeat.o(36621);
    }

    @Override // com.alnevia.view.RecyclableImageView
    public void onShown() {
        AppMethodBeat.i(36615);
        String url = this.url;
        if (url != null) {
            AppMethodBeat.i(36618);
            Intrinsics.checkNotNullParameter(url, "url");
            this.url = url;
            Objects.requireNonNull(CollageListAdapter.companion);
            AppMethodBeat.i(36560);
            int cornerRadius = CollageListAdapter.dp4;
            AppMethodBeat.o(36560);
            ImageLoadUtils.loadImageWithTransform$default(this, url, R.drawable.ic_video_collage_preview_default, cornerRadius, true, false, 32);
            AppMethodBeat.o(36618);
        }
        AppMethodBeat.o(36615);
    }

    public VideoGarviRoPreviewImageView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask) {
        // Bit 2 replaces attributeSet with null, and bit 4 replaces defStyleAttr with 0.
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
        AppMethodBeat.i(36624);
        AppMethodBeat.o(36624);
    }
}
