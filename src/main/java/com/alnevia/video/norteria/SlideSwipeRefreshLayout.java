/*
 * A pull-to-refresh layout that keeps horizontal and upward drags away from SwipeRefreshLayout,
 * saving the touch-down point and judging each move against it.
 */
package com.alnevia.video.norteria;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class SlideSwipeRefreshLayout extends SwipeRefreshLayout {
    public float downX;
    public float downY;
    public boolean isHorizontalDrag;

    public SlideSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    // Only a mostly vertical, downward drag may start the refresh gesture.
    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        AppMethodBeat.i(22505);
        int action = motionEvent.getAction();
        // Action 0 is ACTION_DOWN and 2 is ACTION_MOVE; every other action goes straight to the
        // superclass.
        if (action != 0) {
            if (action == 2) {
                // A drag counts as horizontal only when the x distance is larger. Example: dx 30,
                // dy 10 is horizontal and not intercepted; dx 10, dy -30 is vertical but upward,
                // so it is not intercepted either.
                this.isHorizontalDrag = Math.abs(motionEvent.getX() - this.downX) > Math.abs(motionEvent.getY() - this.downY);
                if (this.isHorizontalDrag) {
                    AppMethodBeat.o(22505);
                    return false;
                } else if (motionEvent.getY() - this.downY <= 0.0f) {
                    AppMethodBeat.o(22505);
                    return false;
                }
            }
        } else {
            this.downX = motionEvent.getX();
            this.downY = motionEvent.getY();
            this.isHorizontalDrag = false;
        }
        boolean onInterceptTouchEvent = super.onInterceptTouchEvent(motionEvent);
        AppMethodBeat.o(22505);
        return onInterceptTouchEvent;
    }

    public SlideSwipeRefreshLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
