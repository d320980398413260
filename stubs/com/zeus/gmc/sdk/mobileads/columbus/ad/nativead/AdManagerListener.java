package com.zeus.gmc.sdk.mobileads.columbus.ad.nativead;

/** Stand-in for the Columbus ad network SDK's listener of a batch of native ads (the SDK is not served by any registry). */
public interface AdManagerListener {
    void onAdsLoaded();

    void onAdError(NativeAdError error);
}
