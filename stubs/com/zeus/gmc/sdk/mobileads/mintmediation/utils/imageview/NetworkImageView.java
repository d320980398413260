package com.zeus.gmc.sdk.mobileads.mintmediation.utils.imageview;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/** Stand-in for the mediation SDK's image view of a picture at an address (the SDK is not served by any registry). */
public class NetworkImageView extends ImageView {
    public NetworkImageView(Context context) {
        super(context);
    }

    public void setImageURL(String url) {
        Glide.with(getContext().getApplicationContext()).load(url).into(this);
    }
}
