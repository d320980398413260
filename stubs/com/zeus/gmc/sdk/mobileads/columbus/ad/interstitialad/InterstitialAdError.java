package com.zeus.gmc.sdk.mobileads.columbus.ad.interstitialad;

import com.zeus.gmc.sdk.mobileads.columbus.ad.nativead.NativeAdError;

/**
 * Stand-in for the Columbus ad network SDK's interstitial error (the SDK is not served by any
 * registry), with the codes of its native ad errors.
 */
public class InterstitialAdError extends NativeAdError {
    public static final InterstitialAdError NETWORK_ERROR = of(NativeAdError.NETWORK_ERROR);
    public static final InterstitialAdError NO_FILL = of(NativeAdError.NO_FILL);
    public static final InterstitialAdError SERVER_ERROR = of(NativeAdError.SERVER_ERROR);

    public InterstitialAdError(int errorCode, String errorMessage) {
        super(errorCode, errorMessage);
    }

    private static InterstitialAdError of(NativeAdError error) {
        return new InterstitialAdError(error.getErrorCode(), error.getErrorMessage());
    }
}
