package com.news.app.home;

import android.view.View;

import androidx.lifecycle.Observer;

import com.alnevia.homepage.HomePageActivity;
import com.google.android.material.tabs.TabLayout;

/** The feed's series list slid in over the page: the tab bar makes way. */
public class SeriesSlideShowObserver implements Observer<Object> {
    public final HomePageActivity activity;

    public SeriesSlideShowObserver(HomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object value) {
        TabLayout tabLayout = HomePageActivity.getTabLayout(activity);
        if (tabLayout != null) {
            tabLayout.setVisibility(View.GONE);
        }
    }
}
