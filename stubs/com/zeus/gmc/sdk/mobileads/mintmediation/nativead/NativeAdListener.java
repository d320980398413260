package com.zeus.gmc.sdk.mobileads.mintmediation.nativead;

/**
 * Stand-in for the mediation SDK's native ad callbacks. The SDK calls the no-argument forms; the
 * forms with the ad or the click style pass on to them.
 */
public interface NativeAdListener {
    default void onAdReady() {
    }

    default void onAdReady(AdInfo adInfo) {
        onAdReady();
    }

    void onAdFailed(String errorMsg);

    default void onAdClicked() {
    }

    default void onAdClicked(int style) {
        onAdClicked();
    }
}
