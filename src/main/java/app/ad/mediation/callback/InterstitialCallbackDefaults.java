package app.ad.mediation.callback;

import com.zeus.gmc.sdk.mobileads.mintmediation.mediation.InterstitialAdCallback;

/**
 * Holds a no-op static default for the interstitial show-success callback; both arguments are
 * ignored.
 */
public final class InterstitialCallbackDefaults {
    public static void onInterstitialAdShowSuccess(InterstitialAdCallback interstitialCallback, double value) {
    }
}
