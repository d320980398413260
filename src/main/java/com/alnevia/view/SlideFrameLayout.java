/*
 * Lets a frame layout decide on finger-up or cancel whether to intercept. It does this by passing
 * the stored down event and the final event to a MotionPairChecker. Each down is copied into
 * lastEvent. Every other case, and any up or cancel with no checker set, falls through to the
 * normal FrameLayout interception.
 */
package com.alnevia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import app.ui.widget.MotionPairChecker;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class SlideFrameLayout extends FrameLayout {
    public MotionEvent lastEvent;
    public MotionPairChecker customTouchListener;

    /**
     * Mask bit 2 drops attrs and bit 4 drops defStyleAttr. So the one-argument constructor (mask
     * 6) passes null and 0, and the two-argument one (mask 4) keeps attrs but uses style 0.
     */
    public SlideFrameLayout(Context context, AttributeSet attrs, int defStyleAttr, int mask) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
        AppMethodBeat.i(43202);
        AppMethodBeat.o(43202);
    }

    public SlideFrameLayout(Context context) {
        this(context, null, 0, 6);
    }

    public SlideFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4);
    }

    public SlideFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppMethodBeat.i(43199);
        AppMethodBeat.o(43199);
    }

    public final void setCustomTouchListener(MotionPairChecker listener) {
        AppMethodBeat.i(43196);
        this.customTouchListener = listener;
        AppMethodBeat.o(43196);
    }

    // On up or cancel, the custom listener decides from the stored down event and the current one.
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        AppMethodBeat.i(43193);
        int action = event.getAction();
        boolean intercepted = false;
        // Action 0 is ACTION_DOWN, 1 is ACTION_UP and 3 is ACTION_CANCEL. getAction also carries
        // pointer-index bits, so secondary-pointer events match none of these.
        if (action != 0) {
            if (action == 1 || action == 3) {
                MotionPairChecker motionPairChecker = this.customTouchListener;
                if (motionPairChecker != null) {
                    if (motionPairChecker != null) {
                        // The checker's answer is returned directly. lastEvent is still null if
                        // this layout has not yet seen a down.
                        intercepted = motionPairChecker.isSameGesture(this.lastEvent, event);
                        AppMethodBeat.o(43193);
                        return intercepted;
                    }
                    intercepted = super.onInterceptTouchEvent(event);
                    AppMethodBeat.o(43193);
                    return intercepted;
                }
            }
        } else {
            // The event is copied with obtain because the framework reuses the instance passed in
            // after dispatch.
            this.lastEvent = MotionEvent.obtain(event);
        }
        intercepted = super.onInterceptTouchEvent(event);
        AppMethodBeat.o(43193);
        return intercepted;
    }
}
