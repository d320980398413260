package com.zeus.gmc.sdk.mobileads.mintmediation.interstitial;

/**
 * Stand-in for the mediation SDK's interstitial ad. No ad network is reached, so no interstitial
 * ever becomes available.
 */
public final class InterstitialAd {
    private static InterstitialAdListener listener;

    private InterstitialAd() {
    }

    public static void setAdListener(InterstitialAdListener adListener) {
        listener = adListener;
        if (adListener != null) {
            adListener.onInterstitialAdAvailabilityChanged(false);
        }
    }

    public static boolean isReady() {
        return false;
    }
    /** Shows the ready interstitial for the named scene; with no network nothing is ever ready. */
    public static void showAd(String sceneName) {
    }
}
