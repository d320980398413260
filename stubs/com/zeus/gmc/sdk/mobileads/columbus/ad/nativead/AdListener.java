package com.zeus.gmc.sdk.mobileads.columbus.ad.nativead;

/** Stand-in for the Columbus ad network SDK's listener of one native ad (the SDK is not served by any registry). */
public interface AdListener {
    void onAdClicked(NativeAd nativeAd);

    void onAdError(NativeAdError error);

    void onAdLoaded(NativeAd nativeAd);

    void onLoggingImpression(NativeAd nativeAd);
}
