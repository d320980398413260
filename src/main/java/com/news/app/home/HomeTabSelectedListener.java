package com.news.app.home;

import android.view.View;

import com.alnevia.homepage.HomePageActivity;
import com.google.android.material.tabs.TabLayout;

/**
 * Shows the selected tab's page in the home page's content, marks its tab, reports the click and
 * switches the bar between its dark (video) and light look.
 */
public class HomeTabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final HomePageActivity activity;

    public HomeTabSelectedListener(HomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int position = tab.getPosition();
        View customView = tab.getCustomView();
        if (customView != null) {
            customView.setSelected(true);
        }
        activity.currentTab = position;
        HomePageActivity.getTabContent(activity).setCurrentItem(position);
        // Tabs 2 and 4 report their own clicks from the tab's click listener.
        if (position != 2 && position != 4) {
            HomePageActivity.onTabClicked(activity, position);
        }
        HomePageActivity.onTabShown(activity, position);
        HomePageActivity.switchTabMode(activity, position == 0);
        HomePageActivity.hideUploadGuide(activity);
        HomePageActivity.updateBadges(activity);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        View customView = tab.getCustomView();
        if (customView != null) {
            customView.setSelected(false);
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
