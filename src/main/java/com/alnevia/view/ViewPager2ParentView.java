/*
 * Wraps a ViewPager2 in a FrameLayout and, while watching touches on their way down, turns the
 * pager's user input on or off so the pager only scrolls for drags that run mainly along its own
 * axis. The pager is picked up when a ViewPager2 child is added, dropped when that child is
 * removed, and may also be set directly. Each gesture's start point is stored on ACTION_DOWN and
 * compared with every ACTION_MOVE. The decision takes effect only through setUserInputEnabled; the
 * intercept result itself always comes from FrameLayout.
 */
package com.alnevia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

public class ViewPager2ParentView extends FrameLayout {

    /**
     * Resolved once, on first use in a move event, from the view's context; it holds an Integer.
     */
    public final Lazy touchSlop$delegate;

    public ViewPager2 viewPager;

    public float downX;
    public float downY;

    /**
     * Last move position, used only for the offset calculation and not cleared when a gesture
     * ends.
     */
    public float moveX;
    public float moveY;

    static {
        AppMethodBeat.i(43228);
        AppMethodBeat.o(43228);
    }

    public ViewPager2ParentView(Context context) {
        super(context);
        AppMethodBeat.i(43220);
        touchSlop$delegate = kotlin.LazyKt.lazy(() -> android.view.ViewConfiguration.get(getContext()).getScaledTouchSlop());
        AppMethodBeat.o(43220);
    }

    public ViewPager2ParentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        AppMethodBeat.i(43222);
        touchSlop$delegate = kotlin.LazyKt.lazy(() -> android.view.ViewConfiguration.get(getContext()).getScaledTouchSlop());
        AppMethodBeat.o(43222);
    }

    public ViewPager2ParentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppMethodBeat.i(43225);
        touchSlop$delegate = kotlin.LazyKt.lazy(() -> android.view.ViewConfiguration.get(getContext()).getScaledTouchSlop());
        AppMethodBeat.o(43225);
    }

    private final int getMTouchSlop() {
        AppMethodBeat.i(43203);
        int intValue = ((Number) touchSlop$delegate.getValue()).intValue();
        AppMethodBeat.o(43203);
        return intValue;
    }

    @Override
    public void computeScroll() {
        AppMethodBeat.i(43217);
        super.computeScroll();
        AppMethodBeat.o(43217);
    }

    public final void setMViewPager2(ViewPager2 viewPager2) {
        viewPager = viewPager2;
    }

    public final ViewPager2 getMViewPager2() {
        return viewPager;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        AppMethodBeat.i(43213);
        // A null event skips the bookkeeping and goes straight to the parent implementation.
        if (event == null) {
            boolean onInterceptTouchEvent = super.onInterceptTouchEvent(event);
            AppMethodBeat.o(43213);
            return onInterceptTouchEvent;
        }
        int enableInput = 0;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                ViewPager2 viewPager2 = viewPager;
                if (viewPager2 != null) {
                    // Each new gesture starts with pager input restored, undoing any block left
                    // over from the previous drag.
                    viewPager2.setUserInputEnabled(true);
                    break;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                moveX = event.getX();
                moveY = event.getY();
                float offsetX = Math.abs(moveX - downX);
                float offsetY = Math.abs(moveY - downY);
                ViewPager2 pager = viewPager;
                if (pager != null) {
                    // The pager keeps input only while the drag runs mainly along its own axis beyond the touch slop.
                    if (pager.getOrientation() == ViewPager2.ORIENTATION_HORIZONTAL) {
                        // Example with slop 16 on a horizontal pager and a down at (100,100): a
                        // move to (130,110) gives offsets 30 and 10, so input is enabled; a move
                        // to (108,100) stays under the slop and disables input, as does any drag
                        // with more vertical than horizontal travel.
                        if (offsetX < offsetY || offsetX < getMTouchSlop()) {
                        } else {
                            enableInput = 1;
                        }
                    } else if (offsetY < offsetX || offsetY < getMTouchSlop()) {
                    } else {
                        enableInput = 1;
                    }
                    pager.setUserInputEnabled(enableInput != 0);
                }
                break;
            case MotionEvent.ACTION_UP:
                // The start point is reset on up and cancel; the next down overwrites it anyway.
                downX = 0F;
                downY = 0F;
                break;
            case MotionEvent.ACTION_CANCEL:
                downX = 0F;
                downY = 0F;
                break;
        }
        boolean onInterceptTouchEvent = super.onInterceptTouchEvent(event);
        AppMethodBeat.o(43213);
        return onInterceptTouchEvent;
    }

    @Override
    public void onViewAdded(View child) {
        AppMethodBeat.i(43206);
        super.onViewAdded(child);
        if (child instanceof ViewPager2) {
            // A later ViewPager2 child replaces an earlier one.
            viewPager = (ViewPager2) child;
        }
        AppMethodBeat.o(43206);
    }

    @Override
    public void onViewRemoved(View child) {
        AppMethodBeat.i(43209);
        super.onViewRemoved(child);
        // Clears the reference only when the removed child is the pager tracked here.
        if (Intrinsics.areEqual(child, viewPager)) {
            viewPager = null;
        }
        AppMethodBeat.o(43209);
    }
}
