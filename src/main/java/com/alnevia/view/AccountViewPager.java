/*
 * Stops this pager from intercepting a rightward swipe while it shows page 0, and passes every
 * other case to the SafeViewPager intercept logic. A copy of the down event lets later moves
 * compare their x with where the touch began.
 */
package com.alnevia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class AccountViewPager extends SafeViewPager {

    /**
     * This view's own copy of the latest down event; the previous copy is recycled before a new
     * one is taken.
     */
    public MotionEvent downEvent;

    public AccountViewPager(Context context) {
        super(context);
    }

    public AccountViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        AppMethodBeat.i(26776);
        // Masking with 255 (ACTION_MASK) drops the pointer index, so multi-touch variants of down
        // and move still match.
        int action = motionEvent.getAction() & 255;
        boolean swipeRightOnFirst = false;
        if (action == 0) {
            if (this.downEvent != null) {
                this.downEvent.recycle();
            }
            this.downEvent = MotionEvent.obtain(motionEvent);
        } else if (action == 2) {
            float x = motionEvent.getX();
            MotionEvent motionEvent2 = this.downEvent;
            // Any rightward offset counts, with no slop: down at x 100 and a move to x 101 on page
            // 0 is enough.
            if (x > motionEvent2.getX() && getCurrentItem() == 0) {
                swipeRightOnFirst = true;
            }
            // Leave rightward swipes on the first page to the parent
            if (swipeRightOnFirst) {
                AppMethodBeat.o(26776);
                return false;
            }
        }
        boolean onInterceptTouchEvent = super.onInterceptTouchEvent(motionEvent);
        AppMethodBeat.o(26776);
        return onInterceptTouchEvent;
    }
}
