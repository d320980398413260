/*
 * A RelativeLayout that takes every touch event away from its children while interceptTouch is
 * true, and otherwise keeps RelativeLayout's default interception.
 */
package com.alnevia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class InterceptRelativeLayout extends RelativeLayout {
    public boolean interceptTouch;

    public InterceptRelativeLayout(Context context) {
        this(context, null);
    }

    public InterceptRelativeLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        AppMethodBeat.i(26089);
        boolean z;
        // The flag is read on every call, so a setInterceptTouch change applies from the next
        // event for which this layout is asked to intercept.
        if (this.interceptTouch) {
            z = true;
        } else {
            z = super.onInterceptTouchEvent(motionEvent);
        }
        AppMethodBeat.o(26089);
        return z;
    }

    public void setInterceptTouch(boolean z) {
        this.interceptTouch = z;
    }
}
