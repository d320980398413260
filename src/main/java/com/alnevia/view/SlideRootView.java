/*
 * Turns a leftward horizontal drag over a constraint layout into slide callbacks on a
 * SlideGuideListener. onInterceptTouchEvent records the down point and claims the gesture on a
 * move once shouldStartSlide agrees. After that, onTouchEvent reports the horizontal offset
 * through onSlideScrolled, and on up or cancel through onSlideSelected. Both handlers share downX,
 * downY, sliding and moveIntercepted, which interception resets on each down. The setters gate
 * sliding, while the touch slop and bottom limit are computed lazily on first use.
 */
package com.alnevia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.slide.guide.SlideGuideManager.SlideGuideListener;

import kotlin.Lazy;

public final class SlideRootView extends ConstraintLayout {
    public boolean canSlide;
    public float downY;
    /**
     * This is set by any move seen by interception. onTouchEvent then no longer starts a slide on
     * its own, because interception already judged that gesture.
     */
    public boolean moveIntercepted;
    public boolean profileShowFull;
    public SlideGuideListener profileSlideCallback;
    /**
     * This stays true from the move that starts a slide until the next down. While it is true,
     * both handlers claim every event.
     */
    public boolean sliding;
    /**
     * The bottom is read on first access rather than in the constructor, where it is still 0. The
     * first value is then kept for the view's lifetime.
     */
    public final Lazy bottomY$delegate;
    public final Lazy touchSlop$delegate;
    public float downX;
    public int slideType;
    public int fromPage;

    public boolean dataEnabled;

    static {
        AppMethodBeat.i(43564);
        AppMethodBeat.o(43564);
    }

    public SlideRootView(Context context) {
        super(context);
        AppMethodBeat.i(43552);
        // The scaled touch slop is the distance in pixels a finger must move before the gesture
        // counts as a drag on this display.
        this.touchSlop$delegate = kotlin.LazyKt.lazy(() -> android.view.ViewConfiguration.get(getContext()).getScaledTouchSlop());
        this.bottomY$delegate = kotlin.LazyKt.lazy(new BottomYProvider(this));
        AppMethodBeat.o(43552);
    }

    public SlideRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
        AppMethodBeat.i(43557);
        this.touchSlop$delegate = kotlin.LazyKt.lazy(() -> android.view.ViewConfiguration.get(getContext()).getScaledTouchSlop());
        this.bottomY$delegate = kotlin.LazyKt.lazy(new BottomYProvider(this));
        AppMethodBeat.o(43557);
    }

    public SlideRootView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppMethodBeat.i(43560);
        this.touchSlop$delegate = kotlin.LazyKt.lazy(() -> android.view.ViewConfiguration.get(getContext()).getScaledTouchSlop());
        this.bottomY$delegate = kotlin.LazyKt.lazy(new BottomYProvider(this));
        AppMethodBeat.o(43560);
    }

    private final int getMTouchSlop() {
        AppMethodBeat.i(43517);
        // The lazy holder stores a boxed Integer, which is read as a Number and unboxed.
        int intValue = ((Number) this.touchSlop$delegate.getValue()).intValue();
        AppMethodBeat.o(43517);
        return intValue;
    }

    private final int getMBottomY() {
        AppMethodBeat.i(43521);
        int intValue = ((Number) this.bottomY$delegate.getValue()).intValue();
        AppMethodBeat.o(43521);
        return intValue;
    }

    public final void setCanSlide(boolean canSlide) {
        this.canSlide = canSlide;
    }

    public final void setFromPage(int fromPage) {
        this.fromPage = fromPage;
    }

    public final void setProfileSlideCallback(SlideGuideListener profileSlideCallback) {
        this.profileSlideCallback = profileSlideCallback;
    }

    public final void setSlideType(int slideType) {
        this.slideType = slideType;
    }

    public final void setProfileShowFull(boolean profileShowFull) {
        this.profileShowFull = profileShowFull;
    }

    public final void setDataEnable(boolean dataEnable) {
        this.dataEnabled = dataEnable;
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        AppMethodBeat.i(43526);
        int action = ev.getAction();
        if (action != 0) {
            if (action == 2) {
                this.moveIntercepted = true;
                if (this.sliding) {
                    AppMethodBeat.o(43526);
                    return true;
                } else if (this.fromPage == 1 && this.downY - ((float) getMBottomY()) > ((float) 0)) {
                    AppMethodBeat.o(43526);
                    return false;
                } else if (shouldStartSlide(ev.getX() - this.downX, ev.getY() - this.downY)) {
                    this.sliding = true;
                    AppMethodBeat.o(43526);
                    return true;
                }
            }
        } else {
            this.downY = ev.getY();
            this.downX = ev.getX();
            this.sliding = false;
            this.moveIntercepted = false;
        }
        boolean onInterceptTouchEvent = super.onInterceptTouchEvent(ev);
        AppMethodBeat.o(43526);
        return onInterceptTouchEvent;
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        SlideGuideListener slideGuideListener;
        AppMethodBeat.i(43530);
        int action = ev.getAction();
        if (action != 0) {
            if (action != 1) {
                // Action 2 is a move. While sliding, each move reports the current offset from the
                // down point, with negative x meaning left.
                if (action == 2) {
                    float x = ev.getX() - this.downX;
                    float y = ev.getY() - this.downY;
                    if (this.sliding) {
                        slideGuideListener = this.profileSlideCallback;
                        if (slideGuideListener != null) {
                            slideGuideListener.onSlideScrolled(1, x);
                        }
                        AppMethodBeat.o(43530);
                        return true;
                    } else if (!this.moveIntercepted && shouldStartSlide(x, y)) {
                        this.sliding = true;
                        slideGuideListener = this.profileSlideCallback;
                        if (slideGuideListener != null) {
                            slideGuideListener.onSlideScrolled(1, x);
                        }
                        AppMethodBeat.o(43530);
                        return true;
                    }
                } else if (action != 3) {
                    boolean onTouchEvent = super.onTouchEvent(ev);
                    AppMethodBeat.o(43530);
                    return onTouchEvent;
                }
            }
            // Up and cancel end an active slide with onSlideSelected and consume the event. A move
            // that started no slide also arrives here with sliding false and falls through to the
            // parent.
            if (this.sliding) {
                slideGuideListener = this.profileSlideCallback;
                if (slideGuideListener != null) {
                    slideGuideListener.onSlideSelected(1);
                }
                AppMethodBeat.o(43530);
                return true;
            }
        } else if (this.sliding) {
            AppMethodBeat.o(43530);
            return true;
        }
        boolean onTouchEvent2 = super.onTouchEvent(ev);
        AppMethodBeat.o(43530);
        return onTouchEvent2;
    }

    // A slide starts only on a leftward, mostly horizontal drag beyond the touch slop.
    public final boolean shouldStartSlide(float slideX, float slideY) {
        AppMethodBeat.i(43548);
        // For example, with a slop of 24, a drag of (-30, 10) starts a slide. A drag of (-20, 5)
        // stays within the slop, and (-30, 40) is more vertical, so neither starts one. slideType
        // 2 or a full profile blocks sliding regardless of the drag.
        boolean shouldSlide = this.canSlide &&
                this.dataEnabled &&
                !this.profileShowFull &&
                this.slideType != 2 &&
                slideX < ((float) 0) &&
                Math.abs(slideX) > ((float) getMTouchSlop()) &&
                Math.abs(slideX) > Math.abs(slideY);
        AppMethodBeat.o(43548);
        return shouldSlide;
    }
}
