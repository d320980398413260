/*
 * Adds a swipe-back gesture on top of the toolbar activity. A SwipeBackHelper is created after the
 * toolbar layout exists and is told about create and post-create in turn. findViewById also
 * searches the helper's layout when the normal lookup finds nothing.
 */
package com.mi.globalTrendNews;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.mi.globalTrendNews.view.swipeback.SwipeBackLayout;

import com.minezo.news.ui.swipe.SwipeBackHelper;
import com.minezo.news.ui.swipe.SwipeBackContract;

public abstract class BaseSwipeBackToolbarActivity extends BaseToolbarActivity implements SwipeBackContract {

    public SwipeBackHelper swipeHelper;

    public void setSwipeGestureEnabled(boolean enabled) {
        getSwipeBackLayout().setEnableGesture(enabled);
    }

    /**
     * Only valid after onCreate has created swipeHelper; calling it before then throws a
     * NullPointerException.
     */
    public SwipeBackLayout getSwipeBackLayout() {
        return swipeHelper.swipeBackLayout;
    }

    @Override
    public <T extends View> T findViewById(int id) {
        T view = super.findViewById(id);
        // During super.onCreate, initViews calls this while swipeHelper is still null, so lookups
        // made then never use the fallback.
        if (view == null && swipeHelper != null) {
            FrameLayout layout = swipeHelper.swipeBackLayout;
            return layout != null ? layout.findViewById(id) : null;
        }
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created after super.onCreate, so the toolbar and content views are already in place when
        // the helper starts.
        swipeHelper = new SwipeBackHelper(this);
        swipeHelper.onActivityCreate();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        swipeHelper.onPostCreate();
    }

}
