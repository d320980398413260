/*
 * A pager whose interception and touch scrolling both depend on availableScroll. The event reaches
 * the parent pager only when the flag is true; otherwise the callback returns false.
 */
package com.alnevia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class InterceptScrollViewPager extends SafeViewPager {
    /**
     * Has no initializer, so it starts false and the pager ignores swipes until
     * setAvailableScroll(true) is called, unlike the vertical pager's true default.
     */
    public boolean availableScroll;

    public InterceptScrollViewPager(Context context) {
        this(context, null);
    }

    public InterceptScrollViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public void setAvailableScroll(boolean z) {
        this.availableScroll = z;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        AppMethodBeat.i(26543);
        boolean z = this.availableScroll && super.onInterceptTouchEvent(motionEvent);
        AppMethodBeat.o(26543);
        return z;
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        AppMethodBeat.i(26549);
        boolean z = this.availableScroll && super.onTouchEvent(motionEvent);
        AppMethodBeat.o(26549);
        return z;
    }
}
