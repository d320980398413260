package com.zeus.gmc.sdk.mobileads.mintmediation.mediation;

/** Stand-in for the mediation SDK's RewardedVideoCallback: the callback a network adapter reports its results to. */
public interface RewardedVideoCallback {
    void onRewardedVideoLoadSuccess();

    void onRewardedVideoLoadFailed(AdapterError error);

    void onRewardedVideoAdShowSuccess();

    void onRewardedVideoAdShowFailed(AdapterError error);

    void onRewardedVideoAdStarted();

    void onRewardedVideoAdClicked();

    void onRewardedVideoAdClosed();

    void onRewardedVideoAdEnded();

    void onRewardedVideoAdRewarded();
}
