package com.zeus.gmc.sdk.mobileads.columbus.ad.nativead;

/**
 * Stand-in for the Columbus ad network's native ad. No network is reached, so none is ever
 * loaded; the app only destroys one it was handed.
 */
public class NativeAd {
    private boolean destroyed;

    public void destroy() {
        destroyed = true;
    }

    public boolean isDestroyed() {
        return destroyed;
    }
}
