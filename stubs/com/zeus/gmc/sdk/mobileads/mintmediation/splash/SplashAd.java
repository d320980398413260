package com.zeus.gmc.sdk.mobileads.mintmediation.splash;

import android.app.Activity;

/**
 * Stand-in for the mediation SDK's splash (open-insert) ad. No ad network is reached: a load ends
 * with no fill, so no scene is ever ready, and a show reports that nothing was loaded.
 */
public final class SplashAd {
    private static SplashAdListener listener;

    private SplashAd() {
    }

    public static void setSplashAdListener(SplashAdListener splashAdListener) {
        listener = splashAdListener;
    }

    public static void loadAd() {
        if (listener != null) {
            listener.onSplashAdFailed("no fill");
        }
    }

    public static boolean isReady(String scene) {
        return false;
    }

    public static void showAd(Activity activity, String scene) {
        if (listener != null) {
            listener.onSplashAdShowFailed(scene, "ad not ready");
        }
    }
}
