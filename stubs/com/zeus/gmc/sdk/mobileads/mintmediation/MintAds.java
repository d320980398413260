package com.zeus.gmc.sdk.mobileads.mintmediation;

import com.zeus.gmc.sdk.mobileads.mintmediation.core.init.InitManager;

/**
 * Stand-in for the mediation SDK's entry point, handing on to the SDK's own InitManager: init
 * takes the SDK's cached (or default) configuration, as no configuration server is reached, and
 * starts the configuration's networks through their adapters (the stand-in Columbus network's).
 */
public final class MintAds {
    public enum PRELOAD_AD_TYPE {
        NONE, INTERSTITIAL, REWARDED_VIDEO, NATIVE, SPLASH
    }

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

    public static boolean getGDPRConsent() {
        return gdprConsent;
    }

    /** A call once the SDK is up reports success at once (InitManager would not call back again). */
    public static void init(InitOptions options, InitCallback callback) {
        if (InitManager.INSTANCE.isInit()) {
            callback.onSuccess();
            return;
        }
        InitManager.INSTANCE.initWithActivity(null, options, callback);
    }

    public static boolean isInit() {
        return InitManager.INSTANCE.isInit();
    }
}
