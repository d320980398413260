/*
 * Builds an activity base that sets up a swipe-back gesture helper during creation and routes view
 * lookups through it. onCreate creates the helper and calls its create hook before the subclass's
 * initLayout, then sizes an optional status bar view. onPostCreate finishes the helper setup.
 * findViewById falls back to the helper's layout when the normal delegate lookup finds nothing.
 */
package com.alnevia.view.swipeback;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.funnypuri.client.R;
import com.alnevia.BaseActivity;

import app.swipeback.SwipeBackHelper;
import app.util.AppUtilsKt;
import common.app.core.view.swipeback.SwipeBackable;

public abstract class BaseSwipeBackActivity extends BaseActivity implements SwipeBackable {

  public SwipeBackHelper swipeBackHelper;

  public void setGestureEnabled(boolean enable) {
    getSwipeBackLayout().setEnableGesture(enable);
  }

  /**
   * Searches the swipe-back layout only after the delegate misses; before onCreate assigns the
   * helper, only the delegate is searched.
   */
  @Override public <T extends View> T findViewById(int id) {
    View view = getDelegate().findViewById(id);
    if (view == null && swipeBackHelper != null) {
      FrameLayout flMain = swipeBackHelper.swipeBackLayout;
      if (flMain != null) {
        view = flMain.findViewById(id);
      }
    }
    return (T) view;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The helper must exist before initLayout runs, and before getSwipeBackLayout or
    // setGestureEnabled are called, since both use it without a null check.
    swipeBackHelper = new SwipeBackHelper(this);
    swipeBackHelper.onActivityCreate();

    initLayout();

    // The status bar view is optional; when present, its height is set from getStatusBarHeight.
    View statusBarView = findViewById(R.id.status_bar);
    if (statusBarView != null) {
      statusBarView.getLayoutParams().height = AppUtilsKt.getStatusBarHeight(this);
    }
  }

  public abstract void initLayout();

  @Override public void onPostCreate(Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);
    swipeBackHelper.onPostCreate();
  }

  public SwipeBackLayout getSwipeBackLayout() {
    return swipeBackHelper.swipeBackLayout;
  }

}
