/*
 * Stops an enclosing scrolling parent from taking horizontal swipes away from this list. On each
 * touch-down the view claims the gesture. On each move it compares the raw distance travelled
 * since the last event on each axis, and hands the gesture back to the parent only when the
 * vertical part is larger. The previous point lives in two public fields that down and move events
 * overwrite, and every event still goes on to normal RecyclerView dispatch.
 */
package com.alnevia.homepage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class HorizontalRecycleView extends RecyclerView {
    /**
     * Raw coordinates are screen-relative, so they are not affected by where this view itself sits
     * or moves.
     */
    public int lastRawX;
    public int lastRawY;

    public HorizontalRecycleView(Context context) {
        super(context);
        AppMethodBeat.i(40893);
        AppMethodBeat.o(40893);
    }

    public HorizontalRecycleView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        AppMethodBeat.i(40898);
        AppMethodBeat.o(40898);
    }

    public HorizontalRecycleView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        AppMethodBeat.i(40901);
        AppMethodBeat.o(40901);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        AppMethodBeat.i(40887);
        int rawX = (int) motionEvent.getRawX();
        int rawY = (int) motionEvent.getRawY();
        int action = motionEvent.getAction();
        // Action 0 is ACTION_DOWN and 2 is ACTION_MOVE; any other action changes neither the
        // stored point nor the request made to the parent.
        if (action != 0) {
            if (action == 2) {
                // Keep the gesture from the parent while the move is mostly horizontal.
                if (Math.abs(rawX - this.lastRawX) + 0 < Math.abs(rawY - this.lastRawY) + 0) {
                    // Reached when vertical travel wins: a move from (100,200) to (110,240) gives
                    // 10 < 40, so the parent may intercept; equal travel falls to the else branch
                    // and keeps the gesture here.
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                this.lastRawX = rawX;
                this.lastRawY = rawY;
            }
        } else {
            // Claiming on down keeps the parent from intercepting before the first move has been
            // measured.
            getParent().requestDisallowInterceptTouchEvent(true);
            this.lastRawX = rawX;
            this.lastRawY = rawY;
        }
        boolean dispatchTouchEvent = super.dispatchTouchEvent(motionEvent);
        AppMethodBeat.o(40887);
        return dispatchTouchEvent;
    }
}
