package com.app.home.ad;

/**
 * A splash ad ready for the splash screen: home opens once it has been shown for duration ms.
 */
public final class SplashAd {
    public long duration;

    public SplashAd(long duration) {
        this.duration = duration;
    }

    public boolean canShow() {
        return duration > 0;
    }
}
