package com.google.android.gms.ads.formats;

/** Stand-in for the AdMob native ad type; the app only ever destroys one it was handed. */
public abstract class UnifiedNativeAd {
    public abstract void destroy();
}
