package com.zeus.gmc.sdk.mobileads.columbus.ad.videoads;

import com.zeus.gmc.sdk.mobileads.columbus.ad.nativead.NativeAdError;

/** Stand-in for the Columbus ad network SDK's rewarded video listener (the SDK is not served by any registry). */
public interface RewardedVideoAdListener {
    void onAdLoaded();

    void onError(NativeAdError error);

    void onLoggingImpression();

    void onAdClicked();

    void onAdClosed();

    void onRewardedVideoCompleted();
}
