/*
 * Keeps a SwipeRefreshLayout from claiming gestures that start out sideways, so its children
 * receive them. On ACTION_DOWN the start point is saved and the flag cleared. Once a move passes
 * the touch slop horizontally and outweighs the vertical travel, every later move in that gesture
 * returns false without reaching the refresh logic, until up or cancel clears the flag.
 */
package com.alnevia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class VpSwipeRefreshLayout extends SwipeRefreshLayout {

    public boolean isIntercepting = false;
    public float downX;
    public float downY;
    public final int touchSlop;

    public VpSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        AppMethodBeat.i(26808);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        AppMethodBeat.o(26808);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        AppMethodBeat.i(26813);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                downX = event.getX();
                isIntercepting = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // The flag was set earlier in this gesture, so stay out without recomputing the
                // offsets.
                if (isIntercepting) {
                    AppMethodBeat.o(26813);
                    return false;
                }
                float moveY = event.getY();
                float dx = Math.abs(event.getX() - downX);
                float dy = Math.abs(moveY - downY);
                // A mainly horizontal drag is left to the children for the rest of the gesture.
                if (dx > touchSlop && dx > dy) {
                    isIntercepting = true;
                    AppMethodBeat.o(26813);
                    return false;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                isIntercepting = false;
                break;
        }
        boolean onInterceptTouchEvent = super.onInterceptTouchEvent(event);
        AppMethodBeat.o(26813);
        return onInterceptTouchEvent;
    }
}
