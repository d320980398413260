/*
 * Video cover for user-center lists that shows either a bundled drawable or a remote url. loadUrl
 * and loadResource each store their own source and clear the other field. onShown therefore
 * prefers resId when it is set and falls back to url. isMine is stored with the url and picks the
 * image target tag, "my" or "personal_page", so a reload keeps the same tag.
 */
package com.alnevia.feed.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.view.RecyclableImageView;

import app.image.ImageTargets;
import app.util.ImageLoadUtils;

public final class UserCenterVideoImageView extends RecyclableImageView {

    /**
     * Null unless the last load was a resource. onShown checks it before url.
     */
    public Integer resId;
    public String url;
    public boolean isMine;

    public UserCenterVideoImageView(Context context) {
        this(context, null, 0, 6);
    }

    public UserCenterVideoImageView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4);
    }

    public UserCenterVideoImageView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        AppMethodBeat.i(39547);
        AppMethodBeat.o(39547);
    }

    // Bits of defaultMask select the default attribute set (2) and style (4)
    public UserCenterVideoImageView(Context context, AttributeSet attributeSet, int defStyleAttr, int defaultMask) {
        this(context, (defaultMask & 2) != 0 ? null : attributeSet, (defaultMask & 4) != 0 ? 0 : defStyleAttr);
        AppMethodBeat.i(39551);
        AppMethodBeat.o(39551);
    }

    @Override
    public void onShown() {
        AppMethodBeat.i(39530);
        Integer root = resId;
        if (root != null) {
            int id = root;
            if (root != null) {
                loadResource(id);
            }
        } else {
            String str = url;
            if (str != null) {
                loadUrl(str, isMine);
            }
        }
        AppMethodBeat.o(39530);
    }

    public final void loadUrl(String url, boolean isMine) {
        AppMethodBeat.i(39536);
        this.url = url;
        this.isMine = isMine;
        // Clearing resId makes onShown take the url path from now on.
        resId = null;
        ImageLoadUtils.loadScaledImage(this, url, R.drawable.staggered_no_corner_img_default, true, ImageView.ScaleType.CENTER_CROP, -1, -1, ImageTargets.createImageTarget(this, this.isMine ? "my" : "personal_page", null, 4));
        AppMethodBeat.o(39536);
    }

    public final void loadResource(int resId) {
        AppMethodBeat.i(39541);
        this.resId = Integer.valueOf(resId);
        url = null;
        int size = ImageLoadUtils.ZERO_VALUE;
        // Cancel any pending image request on this view
        AppMethodBeat.i(51085);
        // Clearing this view's pending Glide request first stops an earlier url load that finishes
        // later from replacing the resource image.
        com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(getContext());
        requestManager.clear(this);
        AppMethodBeat.o(51085);
        ImageLoadUtils.loadResourceWithFade(this, resId);
        AppMethodBeat.o(39541);
    }
}
