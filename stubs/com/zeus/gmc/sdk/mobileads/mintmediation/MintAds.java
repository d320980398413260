package com.zeus.gmc.sdk.mobileads.mintmediation;

/**
 * Stand-in for the mediation SDK's entry point. No ad network is reached: init only records that
 * it ran and reports success, so every later load ends with no fill.
 */
public final class MintAds {
    public enum PRELOAD_AD_TYPE {
        NONE, INTERSTITIAL, REWARDED_VIDEO, NATIVE, SPLASH
    }

    private static volatile boolean initialized;
    private static boolean debugEnabled;
    private static boolean gdprConsent;

    private MintAds() {
    }

    public static void setDebugEnable(boolean enable) {
        debugEnabled = enable;
    }

    public static void setGDPRConsent(boolean consent) {
        gdprConsent = consent;
    }

    public static void init(InitOptions options, InitCallback callback) {
        initialized = true;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public static boolean isInit() {
        return initialized;
    }
}
