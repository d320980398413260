/*
 * Lets the user drag the registered content view rightward from the left edge. A ViewDragHelper
 * captures the touch and DragCallback clamps the view between 0 and its width, records its offset
 * for onLayout and tells listeners of start, progress, threshold and finish. On release the helper
 * settles the view fully open or back to 0, and computeScroll drives that animation frame by
 * frame. setContentView must be called before a drag, since capture accepts only that view.
 */
package com.alnevia.view.swipeback;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.customview.widget.ViewDragHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps an activity's content so that dragging it from the left edge to the right closes the page:
 * released past a third of the width the content slides out and the listeners hear the finish,
 * otherwise it slides back. Listeners hear the start, the progress and the drag state changes.
 */
public class SwipeBackLayout extends FrameLayout {
    /** Fraction of the width past which a released drag closes the page. */
    private static final float SCROLL_THRESHOLD = 0.3f;

    /**
     * Swipe events. Both sets of names are served: each event goes to both of its methods.
     */
    public interface SwipeListener {
        default void onScrollStart() {
        }

        default void onSwipeStart(int edge) {
        }

        default void onScrolled(int state, float scrollPercentage) {
        }

        default void onSwipeProgress(int state, float percent) {
        }

        default void onStateChanged(int state) {
        }

        default void onSwipeOverThreshold() {
        }

        default void onFinish() {
        }

        default void onSwipeFinished() {
        }
    }

    private final ViewDragHelper dragHelper;
    private final List<SwipeListener> listeners = new ArrayList<>();
    private View contentView;
    private boolean enableGesture = true;
    private float scrollPercent;
    private boolean overThreshold;
    /**
     * The content's current left offset, kept so that onLayout can put the view back where the
     * drag left it instead of at its laid-out position.
     */
    private int contentLeft;
    /**
     * Becomes true the first time the content reaches full width; nothing in this class sets it
     * back to false.
     */
    private boolean finished;

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, new DragCallback());
        dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
        // 400 dp/s converted to pixels, e.g. 800 px/s at density 2; the helper reports slower
        // release velocities as 0, so onViewReleased then decides by distance.
        dragHelper.setMinVelocity(getResources().getDisplayMetrics().density * 400f);
    }

    public void setContentView(View view) {
        contentView = view;
    }

    public void setEnableGesture(boolean enable) {
        enableGesture = enable;
    }

    public void addSwipeListener(SwipeListener listener) {
        listeners.add(listener);
    }

    public void removeSwipeListener(SwipeListener listener) {
        listeners.remove(listener);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!enableGesture) return super.onInterceptTouchEvent(event);
        try {
            return dragHelper.shouldInterceptTouchEvent(event);
        } catch (ArrayIndexOutOfBoundsException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enableGesture) return super.onTouchEvent(event);
        dragHelper.processTouchEvent(event);
        // Returning true keeps the rest of the gesture (moves and up) coming here once the drag
        // has been taken over.
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (contentView != null && contentLeft != 0) {
            // super.onLayout put the child back at its laid-out left, so it is shifted by the
            // difference, e.g. contentLeft 300 and getLeft 0 give an offset of 300.
            contentView.offsetLeftAndRight(contentLeft - contentView.getLeft());
        }
    }

    @Override
    public void computeScroll() {
        // Advances the settle started in onViewReleased; while it returns true the view is still
        // moving and another frame is scheduled.
        if (dragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        }
    }

    private final class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            boolean edge = dragHelper.isEdgeTouched(ViewDragHelper.EDGE_LEFT, pointerId);
            // Capture needs both a touch that began at the left edge and the content view;
            // overThreshold is reset so each new drag can report the threshold once.
            if (edge && child == contentView) {
                overThreshold = false;
                // Listeners are iterated over a copy so one may add or remove listeners during the
                // callback.
                for (SwipeListener listener : new ArrayList<>(listeners)) {
                    listener.onScrollStart();
                    listener.onSwipeStart(ViewDragHelper.EDGE_LEFT);
                }
                return true;
            }
            return false;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return child.getWidth();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // Keeps the view between closed and fully off screen, e.g. width 1080: left -20
            // becomes 0 and 1200 becomes 1080.
            return Math.min(child.getWidth(), Math.max(left, 0));
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            contentLeft = left;
            // The zero-width guard avoids dividing by zero; left 324 of 1080 gives 0.3.
            scrollPercent = changedView.getWidth() == 0 ? 0f : Math.abs((float) left / changedView.getWidth());
            int state = dragHelper.getViewDragState();
            for (SwipeListener listener : new ArrayList<>(listeners)) {
                listener.onScrolled(state, scrollPercent);
                listener.onSwipeProgress(state, scrollPercent);
            }
            // Fires once per drag, only while the finger is dragging, not during settling; 0.3
            // itself counts.
            if (!overThreshold && scrollPercent >= SCROLL_THRESHOLD && state == ViewDragHelper.STATE_DRAGGING) {
                overThreshold = true;
                for (SwipeListener listener : new ArrayList<>(listeners)) listener.onSwipeOverThreshold();
            }
            if (scrollPercent >= 1f && !finished) {
                finished = true;
                for (SwipeListener listener : new ArrayList<>(listeners)) {
                    listener.onFinish();
                    listener.onSwipeFinished();
                }
            }
            invalidate();
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            int width = releasedChild.getWidth();
            // A rightward fling closes, a leftward one returns. With no velocity the distance must
            // be strictly over 0.3: 400 of 1080 (about 0.37) settles to 1080, while exactly 0.3
            // settles back to 0.
            int left = xvel > 0 || (xvel == 0 && scrollPercent > SCROLL_THRESHOLD) ? width : 0;
            dragHelper.settleCapturedViewAt(left, 0);
            invalidate();
        }

        @Override
        public void onViewDragStateChanged(int state) {
            for (SwipeListener listener : new ArrayList<>(listeners)) listener.onStateChanged(state);
        }
    }
}
