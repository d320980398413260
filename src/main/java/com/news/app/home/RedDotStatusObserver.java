package com.news.app.home;

import androidx.lifecycle.Observer;

import com.alnevia.homepage.HomePageActivity;

/** Redraws the message tab's badge when the unread state changes. */
public class RedDotStatusObserver implements Observer<Object> {
    public final HomePageActivity activity;

    public RedDotStatusObserver(HomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object value) {
        HomePageActivity.refreshBadges(activity, Boolean.TRUE.equals(value));
    }
}
