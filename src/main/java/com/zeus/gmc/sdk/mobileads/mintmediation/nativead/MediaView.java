/*
 * A RelativeLayout container for an ad's media that adds one setting, an image scale type, to the
 * three standard view constructors.
 */
package com.zeus.gmc.sdk.mobileads.mintmediation.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class MediaView extends RelativeLayout {
    /**
     * Null until setImageScaleType is called; this class only stores the value and applies it to
     * no child view itself.
     */
    private ImageView.ScaleType imageScaleType = null;

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ImageView.ScaleType getImageScaleType() {
        return imageScaleType;
    }

    /**
     * Set media view's image scale type.
     *
     * @param imageScaleType scale type to be set.
     */
    public void setImageScaleType(ImageView.ScaleType imageScaleType) {
        this.imageScaleType = imageScaleType;
    }
}
