package com.zeus.gmc.sdk.mobileads.mintmediation.interstitial;

import com.zeus.gmc.sdk.mobileads.mintmediation.utils.error.Error;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.model.Scene;

/** Stand-in for the mediation SDK's listener of a rewarded interstitial ad in a scene. */
public interface RewardedInterstitialListener {
    void onRewardedInterstitialAdAvailabilityChanged(boolean available);

    void onRewardedInterstitialAdShowed(Scene scene);

    void onRewardedInterstitialAdShowFailed(Scene scene, Error error);

    void onRewardedInterstitialAdClicked(Scene scene);

    void onRewardedInterstitialAdRewarded(Scene scene);

    void onRewardedInterstitialAdClosed(Scene scene);
}
