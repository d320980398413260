/*
 * Limits the refresh layout's interception to moves that are mostly vertical and heading downward
 * from the touch-down point; horizontal or upward moves are left to the children.
 */
package com.mi.globalTrendNews.video.norteria;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class SlideSwipeRefreshLayout extends SwipeRefreshLayout {

  public float downX;
  public float downY;
  public boolean horizontalScroll;

  public SlideSwipeRefreshLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public SlideSwipeRefreshLayout(Context context) {
    super(context, null);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    switch (ev.getAction()) {
      case MotionEvent.ACTION_DOWN:
        // Reset on every down so that each gesture is judged only against its own start point.
        horizontalScroll = false;
        downX = ev.getX();
        downY = ev.getY();
        break;
      case MotionEvent.ACTION_MOVE:
        // Example: moving 30 px right and 10 px down counts as horizontal and is not intercepted,
        // while 5 px right and 40 px down goes on to the parent's check.
        horizontalScroll = Math.abs(ev.getX() - downX) > Math.abs(ev.getY() - downY);
        float deltaY = ev.getY() - downY;
        if (horizontalScroll || deltaY <= 0) {
          return false;
        }
        break;
      default:
        break;
    }
    return super.onInterceptTouchEvent(ev);
  }
}
