/*
 * A vertical pager whose touch handling can be switched off, and which ignores touches while it
 * has no adapter or an empty one. Both touch callbacks pass the event to the parent pager only
 * when availableScroll is true and hasAdapterItems passes. If the parent pager throws
 * IllegalArgumentException, the stack trace is printed and the event is reported as not handled.
 */
package com.alnevia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class InterceptScrollVerticalViewPager extends VerticalViewPager {
    /**
     * Starts true. When false, both touch callbacks return false before reaching the parent pager,
     * so the pager neither intercepts nor scrolls.
     */
    public boolean availableScroll = true;

    public InterceptScrollVerticalViewPager(Context context) {
        this(context, null);
    }

    public InterceptScrollVerticalViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public void setAvailableScroll(boolean z) {
        this.availableScroll = z;
    }

    public final boolean hasAdapterItems() {
        AppMethodBeat.i(26683);
        boolean z = getAdapter() != null && getAdapter().getCount() != 0;
        AppMethodBeat.o(26683);
        return z;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        AppMethodBeat.i(26672);
        boolean z = false;
        try {
            // The && chain short-circuits, so the parent pager sees the event only after both
            // guards pass.
            if (this.availableScroll && hasAdapterItems() && super.onInterceptTouchEvent(motionEvent)) {
                z = true;
            }
            AppMethodBeat.o(26672);
            return z;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            AppMethodBeat.o(26672);
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        AppMethodBeat.i(26676);
        boolean z = false;
        try {
            if (this.availableScroll && hasAdapterItems() && super.onTouchEvent(motionEvent)) {
                z = true;
            }
            AppMethodBeat.o(26676);
            return z;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            AppMethodBeat.o(26676);
            return false;
        }
    }
}
