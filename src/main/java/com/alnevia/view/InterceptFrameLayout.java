/*
 * A FrameLayout whose interception of child touches can be forced on with setInterceptTouch; while
 * the flag is set, the layout takes every touch event away from its children.
 */
package com.alnevia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class InterceptFrameLayout extends FrameLayout {
    public boolean interceptTouch;

    public InterceptFrameLayout(Context context) {
        this(context, null);
    }

    public InterceptFrameLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        AppMethodBeat.i(26457);
        boolean ret = false;
        // The || skips super while the flag is set; otherwise FrameLayout's default decides, so
        // the result is true if either says so.
        if (this.interceptTouch || super.onInterceptTouchEvent(motionEvent)) {
            ret = true;
        }
        AppMethodBeat.o(26457);
        return ret;
    }

    public void setInterceptTouch(boolean z) {
        this.interceptTouch = z;
    }
}
