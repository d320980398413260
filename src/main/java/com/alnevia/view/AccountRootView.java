/*
 * Turns a rightward horizontal drag on this coordinator layout into slide events for a
 * SlideGuideManager listener. onInterceptTouchEvent records the down point. When a move passes the
 * slop and direction test, it sets isSliding, which takes the gesture away from child views.
 * onTouchEvent then reports each move's offset through onSlideScrolled, and reports a lift or
 * cancel through onSlideSelected. The owner sets canSlide and isFirstItem through the setters to
 * allow or block a slide; the other fields are per-gesture state reset on each down.
 */
package com.alnevia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.slide.guide.SlideGuideManager;

public final class AccountRootView extends CoordinatorLayout {
    public SlideGuideManager.SlideGuideListener slideCallback;
    public float downX;
    public float downY;
    /**
     * Scaled system touch slop in pixels; a drag must cover at least this much horizontally before
     * a slide starts.
     */
    public int touchSlop;
    public boolean isSliding;
    /**
     * Set only by a move seen in onInterceptTouchEvent; onTouchEvent uses it to tell whether moves
     * are reaching it without passing through the intercept step.
     */
    public boolean hasMoved;
    public boolean canSlide;
    public boolean isFirstItem;

    public AccountRootView(Context context) {
        super(context);
        AppMethodBeat.i(43160);
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        AppMethodBeat.o(43160);
    }

    public AccountRootView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        AppMethodBeat.i(43164);
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        AppMethodBeat.o(43164);
    }

    public AccountRootView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        AppMethodBeat.i(43166);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        this.touchSlop = configuration.getScaledTouchSlop();
        AppMethodBeat.o(43166);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        AppMethodBeat.i(43140);
        int action = motionEvent.getAction();
        // Raw action values are compared: 0 is ACTION_DOWN, 1 ACTION_UP, 2 ACTION_MOVE, 3
        // ACTION_CANCEL.
        if (action != 0) {
            if (action == 2) {
                this.hasMoved = true;
                // Once sliding, every later move in the gesture is intercepted, so children see no
                // more of it.
                if (this.isSliding) {
                    AppMethodBeat.o(43140);
                    return true;
                }
                float x = motionEvent.getX();
                float y = motionEvent.getY();
                // Offsets are measured from the down point, not from the previous move. Example
                // with slop 8: down at (100,200) and a move to (112,205) give dx 12 and dy 5, so
                // the test passes; a move to (88,205) gives dx -12 and fails.
                float dx = x - this.downX;
                float dy = y - this.downY;
                AppMethodBeat.i(43148);
                // Only a rightward horizontal drag on the first item starts a slide
                boolean shouldSlide = this.canSlide && this.isFirstItem && Math.abs(dx) > Math.abs(dy) && Math.abs(dx) >= ((float) this.touchSlop) && dx > 0.0f;
                AppMethodBeat.o(43148);
                if (shouldSlide) {
                    this.isSliding = true;
                    AppMethodBeat.o(43140);
                    return true;
                }
            }
        } else {
            // Each gesture starts from a clean state; without resetting isSliding, a finished
            // slide would go on intercepting the next gesture.
            this.downY = motionEvent.getY();
            this.downX = motionEvent.getX();
            this.isSliding = false;
            this.hasMoved = false;
        }
        boolean onInterceptTouchEvent = super.onInterceptTouchEvent(motionEvent);
        AppMethodBeat.o(43140);
        return onInterceptTouchEvent;
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        AppMethodBeat.i(43144);
        int action = motionEvent.getAction();
        if (action != 0) {
            // On lift or cancel during a slide, the listener gets onSlideSelected and the event is
            // consumed, so super never handles the end of a slide.
            if (action == 1 || action == 3) {
                if (this.isSliding) {
                    SlideGuideManager.SlideGuideListener slideGuideListener = this.slideCallback;
                    if (slideGuideListener != null) {
                        slideGuideListener.onSlideSelected(2);
                    }
                    AppMethodBeat.o(43144);
                    return true;
                }
            } else if (action == 2) {
                float x = motionEvent.getX();
                float y = motionEvent.getY();
                float dx = x - this.downX;
                float dy = y - this.downY;
                // dx is the total offset from the down point, so the listener receives the whole
                // drag distance on each move.
                if (this.isSliding) {
                    SlideGuideManager.SlideGuideListener slideGuideListener3 = this.slideCallback;
                    if (slideGuideListener3 != null) {
                        slideGuideListener3.onSlideScrolled(2, dx);
                    }
                    AppMethodBeat.o(43144);
                    return true;
                } else if (!this.hasMoved) {
                    AppMethodBeat.i(43152);
                    boolean shouldSlide = this.canSlide && Math.abs(dx) > Math.abs(dy) && Math.abs(dx) >= ((float) this.touchSlop) && dx > 0.0f;
                    AppMethodBeat.o(43152);
                    if (shouldSlide) {
                        this.isSliding = true;
                        SlideGuideManager.SlideGuideListener slideGuideListener4 = this.slideCallback;
                        if (slideGuideListener4 != null) {
                            slideGuideListener4.onSlideScrolled(2, dx);
                        }
                        AppMethodBeat.o(43144);
                        return true;
                    }
                }
            }
        } else if (this.isSliding) {
            AppMethodBeat.o(43144);
            return true;
        }
        boolean onTouchEvent = super.onTouchEvent(motionEvent);
        AppMethodBeat.o(43144);
        return onTouchEvent;
    }

    public final void setCanSlide(boolean canSlide) {
        this.canSlide = canSlide;
    }

    public final void setIsFirstItem(boolean isFirstItem) {
        this.isFirstItem = isFirstItem;
    }

    public final void setSlideCallback(SlideGuideManager.SlideGuideListener slideGuideListener) {
        this.slideCallback = slideGuideListener;
    }
}
