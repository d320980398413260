/*
 * Adds swipe-back to the toolbar screen. The SwipeBackHelper is made after the parent onCreate
 * builds the layout, gets its post-create call in onPostCreate, and acts as a fallback for
 * findViewById lookups that the activity itself cannot resolve.
 */
package com.alnevia;

import android.os.Bundle;
import android.view.View;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.swipeback.SwipeBackHelper;

/**
 * <p>支持滑动返回的 {@link BaseToolbarActivity}</p>
 */
public abstract class BaseSwipeBackToolbarActivity extends BaseToolbarActivity {
    public SwipeBackHelper swipeBackHelper;

    @Override
    public <T extends View> T findViewById(int id) {
        // Until onCreate makes the helper, lookups use the activity alone.
        View v = super.findViewById(id);
        if (v == null && swipeBackHelper != null) {
            v = swipeBackHelper.findViewById(id);
        }
        return (T) v;
    }

    public void setGestureEnabled(boolean isEnabled) {
        // Needs onCreate to have run, since the helper is null before then.
        swipeBackHelper.swipeBackLayout.setEnableGesture(isEnabled);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        swipeBackHelper = new SwipeBackHelper(this);
        swipeBackHelper.onActivityCreate();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        swipeBackHelper.onPostCreate();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.at(this, hasFocus);
    }
}
