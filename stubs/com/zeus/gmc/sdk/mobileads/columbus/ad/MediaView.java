package com.zeus.gmc.sdk.mobileads.columbus.ad;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.zeus.gmc.sdk.mobileads.columbus.ad.nativead.NativeAd;

/**
 * Stand-in for the Columbus ad network SDK's media view of a native ad (the SDK is not served by
 * any registry): the ad's picture, filling the view.
 */
public class MediaView extends RelativeLayout {
    private final ImageView picture;

    public MediaView(Context context) {
        super(context);
        picture = new ImageView(context);
        picture.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(picture, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setNativeAd(NativeAd nativeAd) {
        Glide.with(getContext().getApplicationContext()).load(nativeAd.getAdCoverImageUrl()).into(picture);
    }
}
