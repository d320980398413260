/*
 * A LinearLayout that implements g_2 by forwarding each nested-scrolling call to one h_2 instance
 * created in the two-argument constructor. The enabled flag is kept only in that instance's d_4
 * field. v.H is called on its c field when the flag is replaced while set, when a nested scroll
 * stops on this view, and when the view leaves the window.
 */
package com.mi.globalTrendNews.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import b.h.i.g_2;
import b.h.i.h_2;
import b.h.i.v;

/**
 * 可作为Nested Child的LinearLayout
 */
public class NestedLinearLayout extends LinearLayout implements g_2 {

    public h_2 mChildHelper;

    public NestedLinearLayout(Context context) {
        // Chaining here means mChildHelper is assigned for both constructors, and every override
        // below relies on that.
        this(context, null);
    }

    public NestedLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mChildHelper = new h_2(this);
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        // v.H runs only if the flag was already set. A layout that was disabled just stores the
        // new value.
        if (mChildHelper.d_4) {
            v.H(mChildHelper.c);
        }
        mChildHelper.d_4 = enabled;
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return mChildHelper.d_4;
    }

    @Override
    public boolean startNestedScroll(int axes) {
        // The second argument is always 0, the same value stopNestedScroll passes to d, so a start
        // and its stop refer to the same type.
        return mChildHelper.a(axes, 0);
    }

    @Override
    public void stopNestedScroll() {
        mChildHelper.d(0);
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return mChildHelper.a();
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return mChildHelper.a(velocityX,velocityY);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return mChildHelper.a(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return mChildHelper.a(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return mChildHelper.a(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public void onStopNestedScroll(View target) {
        v.H(mChildHelper.c);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        v.H(mChildHelper.c);
    }
}
