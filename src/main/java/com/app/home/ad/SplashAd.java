package com.app.home.ad;

import app.homepage.opening.OpeningPage;
import app.homepage.opening.OpeningPrefs;
import app.homepage.opening.SplashFragment;

import com.alnevia.homepage.SplashActivity;

/**
 * A splash ad ready for the splash screen: an opening page that SplashFragment shows over it,
 * home opening once it has been shown for duration ms (the page's switchTime).
 */
public final class SplashAd {
    public long duration;
    public OpeningPage page;

    public SplashAd(OpeningPage page) {
        this.page = page;
        this.duration = page.switchTime;
    }

    public boolean canShow() {
        return duration > 0;
    }

    /** Shows the page in place of the splash's content; its skip button and cover go home. */
    public void show(SplashActivity activity) {
        SplashFragment fragment = new SplashFragment();
        fragment.adInfo = page;
        fragment.started = OpeningPrefs.isFirstOpen();
        activity.getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, fragment).commitAllowingStateLoss();
    }
}
