package com.news.app.home;

import com.alnevia.homepage.HomePageActivity;
import com.google.android.material.tabs.TabLayout;
import com.news.app.profile.EventTracker;

import app.account.AccountInfo;
import app.account.login.LoginListener;

/** Once the user signed in from the profile tab, the profile tab opens. */
public class ProfileLoginCallback implements LoginListener {
    public final HomePageActivity activity;
    public final TabLayout.Tab tab;

    public ProfileLoginCallback(HomePageActivity activity, TabLayout.Tab tab) {
        this.activity = activity;
        this.tab = tab;
    }

    @Override
    public void onSuccess(int channel, AccountInfo accountInfo) {
        if (!activity.isFinishing()) {
            tab.select();
            EventTracker.onProfileTabClicked();
        }
    }

    @Override
    public void onFailure(int channel) {
    }
}
