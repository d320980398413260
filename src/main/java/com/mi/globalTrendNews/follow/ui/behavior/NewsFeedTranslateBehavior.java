/*
 * Drives the news flow view's translationY from touch nested scrolls. onNestedPreScroll moves the
 * view within 0..scrollRange and consumes the scroll until an end is reached. onNestedPreFling and
 * onStopNestedScroll call animateTo to snap the view to 0 or scrollRange, and finishBehavior
 * records expanded (translation 0) and notifies the listener. The shared animator and animating
 * flag let a new drag cancel a running snap. When expanded with stickyHeader set, pre-scrolls are
 * ignored and only unconsumed scroll moves the view.
 */
package com.mi.globalTrendNews.follow.ui.behavior;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.mi.globalTrendNews.R$styleable;
import com.mi.globalTrendNews.news.ZalsaViaView;

import app.news.core.follow.ui.behavior.TranslateEndListener;
import app.news.core.follow.ui.behavior.TranslateUpdateListener;
import app.tools.text.helper.LogUtils;

import support.logging.util.Logger;

/**
 * Translates the news flow view between 0 and the scroll range during nested scrolls
 * and snaps it to one of both ends when the scroll stops.
 */
public class NewsFeedTranslateBehavior extends CoordinatorLayout.Behavior<ZalsaViaView> {

    /**
     * can scroll up/down
     */
    public boolean scrollEnabled;
    /**
     * maximum translation of the view
     */
    public float scrollRange;
    /**
     * expanded means feedFlowView's header state
     */
    public boolean expanded;
    /**
     * animator state that indicates animating to expand/shrink the view
     */
    public boolean animating;
    /**
     * when expanded, need sticky to it or not
     */
    public boolean stickyHeader;

    /**
     * Told the resulting expanded state each time finishBehavior runs.
     */
    public BehaviorFinishedListener finishListener;

    public ValueAnimator animator;

    public NewsFeedTranslateBehavior(Context context, AttributeSet attrs) {
        TypedArray attrArray = context.obtainStyledAttributes(attrs, R$styleable.TranslateBehavior);
        // Styleable index 1 feeds scrollRange (default 0) and index 0 feeds stickyHeader (default
        // false).
        scrollRange = attrArray.getDimensionPixelSize(1, 0);
        stickyHeader = attrArray.getBoolean(0, false);
        attrArray.recycle();
    }

    @Override
    public boolean a(@NonNull CoordinatorLayout parent, @NonNull ZalsaViaView child, @NonNull MotionEvent ev) {
        return false;
    }

    public void setBehaviorListener(BehaviorFinishedListener listener) {
        finishListener = listener;
    }

    public void setScrollEnabled(boolean enabled) {
        scrollEnabled = enabled;
    }

    /**
     * Accepts only vertical touch scrolls, and only after setScrollEnabled(true), so non-touch
     * nested scrolls never reach the callbacks below.
     */
    @SuppressLint("WrongConstant")
    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull ZalsaViaView child,
                                       @NonNull View directTargetChild, @NonNull View target,
                                       int axes, int type) {
        // enabled and can scroll vertical
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0
                && (type == ViewCompat.TYPE_TOUCH)
                && scrollEnabled;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onNestedScrollAccepted(@NonNull CoordinatorLayout coordinatorLayout, @NonNull ZalsaViaView child, @NonNull View directTargetChild,
                                       @NonNull View target, int axes, int type) {
        if (type == ViewCompat.TYPE_TOUCH) {
            onNestedScrollAccepted(coordinatorLayout, child, directTargetChild, target, axes);
        }
        // Stops any running snap and clears its listeners, and resets animating so the next
        // onStopNestedScroll snaps again.
        if (animator != null) {
            animator.cancel();
            animator.removeAllUpdateListeners();
            animator.removeAllListeners();
        }
        animating = false;
    }

    @Override
    public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull ZalsaViaView child, @NonNull View target,
                               int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        if (type == ViewCompat.TYPE_TOUCH) {
            onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        }
        // While expanded and sticky, the pre-scroll step is skipped, so only scroll the content
        // could not use moves the view; upward scroll is clamped at 0 and downward scroll at
        // scrollRange.
        if (expanded && stickyHeader) {
            // check if overscroll
            float translationY = child.getTranslationY();

            // Example: translation 100 with dyUnconsumed 30 gives 70, while dyUnconsumed 120 gives
            // -20, which is clamped to 0.
            float newY = translationY - dyUnconsumed;
            if (dyUnconsumed > 0) {
                if (newY < 0) {
                    newY = 0;
                }
            } else {
                if (newY > scrollRange) {
                    newY = scrollRange;
                }
            }
            if (translationY != newY) {
                child.setTranslationY(newY);
            }
        }
    }

    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull ZalsaViaView child,
                                  @NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        // Returning without touching consumed leaves the whole dy to the scrolling content.
        if (expanded && stickyHeader) {
            // expanded(feedFlow expand), need sticky;
            return;
        }
        float translationY = child.getTranslationY();

        // Upward drags (dy > 0) lower the translation and downward drags raise it. Example with
        // scrollRange 400: translation 200 and dy 80 give 120, and all 80 is consumed.
        float newY = translationY - dy;
        if (dy > 0) {
            if (newY < 0) {
                newY = 0;
            }
            // Consumption is all or nothing: translation 50 with dy 80 clamps to 0 and reports 0
            // consumed, even though the view moved 50.
            consumed[1] = (newY == 0) ? 0 : dy;
        } else {
            if (newY > scrollRange) {
                newY = scrollRange;
            }

            consumed[1] = (newY == scrollRange) ? 0 : dy;
        }
        if (translationY != newY) {
            child.setTranslationY(newY);
        }
    }

    @Override
    public boolean onNestedFling(@NonNull CoordinatorLayout coordinatorLayout, @NonNull ZalsaViaView child,
                                 @NonNull View target, float velocityX, float velocityY, boolean consumed) {
        // False leaves every fling after the pre-fling stage to the content.
        return false;
    }

    @Override
    public boolean onNestedPreFling(@NonNull CoordinatorLayout coordinatorLayout, @NonNull ZalsaViaView child,
                                    @NonNull View target, float velocityX, float velocityY) {
        // When expanded and sticky, a fling with negative velocityY is left to the content instead
        // of snapping.
        if (expanded && stickyHeader && velocityY < 0) {
            return false;
        }
        // animateTo returns true whenever the view sits between the ends, which consumes the fling
        // before the content gets it.
        return animateTo(velocityY, child);
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onStopNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull ZalsaViaView child,
                                   @NonNull View target, int type) {
        // After a drag with no snap running, passes 800, which is not above the threshold, so the
        // half-way rule in animateTo picks the end.
        if (!animating) {
            animateTo(800, child);
        }
    }

    public final boolean animateTo(float velocity, View view) {
        // At either end nothing animates: finishBehavior with -1 only records the state and
        // notifies, and false is returned.
        boolean isReady = view.getTranslationY() == scrollRange || view.getTranslationY() == 0;
        if (isReady) {
            Logger.log("NewsFeedTranslate", LogUtils.concat("isReady", velocity));
            finishBehavior(view, -1);
            return false;
        }
        Logger.log("NewsFeedTranslate", LogUtils.concat("onStop", velocity));
        float translationY = view.getTranslationY();
        boolean animateToTop;

        // Up to 800, the nearer end wins: with scrollRange 400, translation 150 snaps to 0 and 250
        // snaps to 400. Above 800 the target is always 0.
        if (velocity <= 800) {
            float absTranslation = Math.abs(translationY);
            animateToTop = (absTranslation < scrollRange / 2F);
        } else {
            animateToTop = velocity > 0;
        }

        // Once expanded, the snap always targets scrollRange, whatever was chosen above.
        if (expanded) {
            animateToTop = false;
        }

        Logger.log("NewsFeedTranslate", "animateToPosition " + translationY + " " + animateToTop);
        float animateTo = animateToTop ? 0 : scrollRange;
        if (translationY != animateTo) {
            // Duration scales with distance, 300 ms for the full range: with scrollRange 400,
            // going from 100 to 0 takes 75 ms.
            int duration = (int) ((animateToTop ? translationY - animateTo : animateTo - translationY) * 1F / scrollRange * 300);
            // The one animator is reused: it is cancelled and stripped of old listeners before
            // this run's update and end listeners are added.
            if (animator == null) {
                animator = new ValueAnimator();
            } else {
                animator.cancel();
                animator.removeAllUpdateListeners();
                animator.removeAllListeners();
            }
            animator.setDuration(duration);
            animator.setFloatValues(translationY, animateTo);

            animator.addUpdateListener(new TranslateUpdateListener(this, view));
            animator.addListener(new TranslateEndListener(this, view, animateTo));
            animating = true;
            animator.start();
        }
        return true;
    }

    /**
     * -1 means keep the current position; any other value is applied first. expanded becomes true
     * only when the translation is exactly 0.
     */
    public final void finishBehavior(View view, float to) {
        if (animator != null) {
            animator.removeAllUpdateListeners();
            animator.removeAllListeners();
        }
        if (to != -1) {
            view.setTranslationY(to);
        }
        expanded = view.getTranslationY() == 0;
        Logger.log("NewsFeedTranslate", LogUtils.builder("behaviorFinished ").append(expanded).toString());
        animating = false;
        if (finishListener != null) {
            finishListener.onBehaviorFinished(expanded);
        }
    }

    /**
     * Receives true when the view settled at translation 0, false otherwise.
     */
    public interface BehaviorFinishedListener {
        void onBehaviorFinished(boolean expanded);
    }

}
