package app.callback;

import com.zeus.gmc.sdk.mobileads.mintmediation.mediation.InterstitialAdCallback;

/**
 * @description interstitial ad callback default function
 */
public final class InterstitialAdDefaults {

    /**
     * Empty body, so the callback and the ecpm value are both ignored.
     */
    public static void onInterstitialAdShowSuccess(InterstitialAdCallback callback, double ecpm) { }
}
