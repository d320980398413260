package com.zeus.gmc.sdk.mobileads.mintmediation.mediation;

import android.app.Activity;

/** Stand-in for the mediation SDK's banner part of a network adapter. */
public interface BannerAdApi {
    void loadBannerAd(Activity activity, String placementId, BannerAdCallback callback);

    void destroyBannerAd();
}
