/*
 * Wraps an activity in a swipe-back layout managed by SwipeBackHelper. onCreate creates and
 * inflates the helper, runs the subclass's initViews, and then resizes an optional status_bar view
 * to the status bar height. onPostCreate attaches the helper to the window decor. findViewById
 * falls back to the helper whenever the activity's own lookup returns null.
 */
package com.alnevia.privacy;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;

import app.ui.swipeback.SwipeBackHelper;
import app.util.AppUtilsKt;

public abstract class PrivacyBaseSwipeBackActivity extends AppCompatActivity {

    public SwipeBackHelper swipeBackHelper;

    @Override
    public <T extends View> T findViewById(int id) {
        T v = super.findViewById(id);
        // Covers views that the normal lookup does not find, so the helper gets a second try.
        if (v == null && swipeBackHelper != null) {
            return swipeBackHelper == null ? null : (T) swipeBackHelper.findViewById(id);
        }
        return v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        swipeBackHelper = new SwipeBackHelper(this);
        // The helper exists before initViews runs, so lookups made there can already use the
        // fallback.
        swipeBackHelper.inflateSwipeBackLayout();

        initViews();
        View statusBar = findViewById(R.id.status_bar);
        if (statusBar != null) {
            // Changes the existing layout params in place; a layout without R.id.status_bar is
            // left as it is.
            statusBar.getLayoutParams().height = AppUtilsKt.getStatusBarHeight(this);
        }
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after the subclass's onCreate has finished, so initViews has already set up its
        // views.
        if (swipeBackHelper != null) {
            swipeBackHelper.attachToDecor();
        }
    }

    public abstract void initViews();

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.at(this, hasFocus);
    }

}
