package com.zeus.gmc.sdk.mobileads.mintmediation.mediation;

import android.content.Context;

import java.util.Map;

/** Stand-in for the mediation SDK's interstitial part of a network adapter. */
public interface InterstitialAdApi {
    boolean isInterstitialAdAvailable(String instancesKey);

    void loadInterstitialAd(Context context, String placementId, Map<String, Object> localExtras,
                            InterstitialAdCallback callback);

    void showInterstitialAd(Context context, String instancesKey, InterstitialAdCallback callback);
}
