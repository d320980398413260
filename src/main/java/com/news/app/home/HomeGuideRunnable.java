package com.news.app.home;

import com.alnevia.homepage.HomePageActivity;

/** For a returning user, once the tab bar is laid out: the new feature toast, if one waits. */
public class HomeGuideRunnable implements Runnable {
    public final HomePageActivity activity;

    public HomeGuideRunnable(HomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        HomePageActivity.showNewFunctionToast(activity);
    }
}
