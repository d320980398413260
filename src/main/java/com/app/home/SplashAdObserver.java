package com.app.home;

import androidx.lifecycle.Observer;

import com.alnevia.homepage.SplashActivity;
import com.app.home.ad.SplashAd;

import app.homepage.opening.OpeningPage;

/**
 * Hands the opening page posted on "init_opening_page" to the splash screen as its splash ad,
 * which it shows before going home.
 */
public final class SplashAdObserver<T> implements Observer<T> {
    public final SplashActivity activity;

    public SplashAdObserver(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(T value) {
        if (value instanceof OpeningPage) {
            activity.splashAd = new SplashAd((OpeningPage) value);
        }
    }
}
