package com.app.home;

import androidx.lifecycle.Observer;

import com.alnevia.homepage.SplashActivity;
import com.app.home.ad.SplashAd;

/**
 * Hands the splash ad posted on "init_opening_page" to the splash screen, which shows it before
 * going home.
 */
public final class SplashAdObserver<T> implements Observer<T> {
    public final SplashActivity activity;

    public SplashAdObserver(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(T value) {
        if (value instanceof SplashAd) {
            activity.splashAd = (SplashAd) value;
        }
    }
}
