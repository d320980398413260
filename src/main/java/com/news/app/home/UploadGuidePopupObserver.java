package com.news.app.home;

import android.view.View;

import androidx.lifecycle.Observer;

import com.alnevia.homepage.HomePageActivity;
import com.alnevia.homepage.guide.UploadGuidePopWindow;
import com.google.android.material.tabs.TabLayout;
import com.news.app.home.guide.UploadGuideEvent;

/** Shows the upload guide over the shoot button when asked to. */
public class UploadGuidePopupObserver implements Observer<Object> {
    public final HomePageActivity activity;

    public UploadGuidePopupObserver(HomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object value) {
        if (!(value instanceof UploadGuideEvent) || activity.isFinishing()) {
            return;
        }
        UploadGuideEvent event = (UploadGuideEvent) value;
        TabLayout tabLayout = HomePageActivity.getTabLayout(activity);
        TabLayout.Tab shootTab = tabLayout != null ? tabLayout.getTabAt(2) : null;
        View anchor = shootTab != null ? shootTab.getCustomView() : null;
        if (anchor == null) {
            return;
        }
        HomePageActivity.hideUploadGuide(activity);
        UploadGuidePopWindow guide = new UploadGuidePopWindow();
        HomePageActivity.setUploadGuide(activity, guide);
        guide.show(activity, anchor, event.content, event.delay);
    }
}
