package com.zeus.gmc.sdk.mobileads.mintmediation.splash;

/**
 * Stand-in for the mediation SDK's splash (open-insert) ad callbacks. The scene is the placement
 * the ad was shown for ("coldstart", "warmstart").
 */
public interface SplashAdListener {
    void onSplashAdLoad();

    void onSplashAdFailed(String error);

    void onSplashAdShowed(String scene);

    void onSplashAdShowFailed(String scene, String error);

    void onSplashAdClicked(String scene);

    void onSplashAdDismissed(String scene);

    void onSplashAdTick(long millisUntilFinished);
}
