package com.zeus.gmc.sdk.mobileads.columbus.ad.interstitialad;

/** Stand-in for the Columbus ad network SDK's interstitial listener (the SDK is not served by any registry). */
public interface InterstitialAdListener {
    void onAdLoaded();

    void onAdError(InterstitialAdError error);

    void onLoggingImpression();

    void onAdClicked();

    void onAdClosed();
}
