package com.zeus.gmc.sdk.mobileads.mintmediation.mediation;

/** Stand-in for the mediation SDK's InterstitialAdCallback: the callback a network adapter reports its results to. */
public interface InterstitialAdCallback {
    void onInterstitialAdLoadSuccess();

    void onInterstitialAdLoadFailed(AdapterError error);

    void onInterstitialAdShowSuccess();

    void onInterstitialAdShowFailed(AdapterError error);

    void onInterstitialAdClick();

    void onInterstitialAdClosed();
}
