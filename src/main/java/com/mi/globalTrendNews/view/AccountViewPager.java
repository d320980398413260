/*
 * Keeps a copy of each gesture's down event and compares later move events against its x position
 * before falling back to SafeViewPager's interception.
 */
package com.mi.globalTrendNews.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager that does not intercept rightward drags while showing its first page.
 */
public class AccountViewPager extends SafeViewPager {

    public MotionEvent downEvent;

    public AccountViewPager(Context context) {
        super(context);
    }

    public AccountViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final int action = ev.getAction();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // MotionEvent.obtain returns a pooled copy, so the previous one is recycled before
                // being replaced.
                if (downEvent != null) {
                    downEvent.recycle();
                }
                downEvent = MotionEvent.obtain(ev);
                break;

            case MotionEvent.ACTION_MOVE:
                if (ev.getX() > downEvent.getX()
                        && getCurrentItem() == 0) {
                    // Returning false leaves this move to the child views; other moves and actions
                    // go to the superclass.
                    return false;
                }
        }
        return super.onInterceptTouchEvent(ev);
    }
}
