/*
 * Lets the user pull this panel down with a vertical drag and then either dismiss it or snap it
 * back on release. dispatchTouchEvent sees every event before the children. ACTION_DOWN records
 * the start point; ACTION_MOVE decides whether to slide, shifts the view with offsetTopAndBottom
 * and sums the shift in slideOffset; ACTION_UP or ACTION_CANCEL compares that sum with
 * dismissDistance. While dragging is set, onInterceptTouchEvent takes the rest of the gesture from
 * the children. A downward pull that starts on the child RecyclerView only slides once that list
 * is scrolled to its top, so normal list scrolling keeps working.
 */
package com.alnevia.comment.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.common.util.DisplayUtils;

public final class CommentPanelFrameLayout extends FrameLayout {
    public RecyclerView childRecyclerView;
    /**
     * 50dp in px: the release threshold for dismissing and the denominator of slide progress.
     */
    public final int dismissDistance;
    /**
     * Reference point for move deltas; reset on ACTION_DOWN and on every move that does not slide.
     */
    public float downX;
    public float downY;
    public boolean dragging;
    /**
     * Copy of the last ACTION_DOWN, taken with MotionEvent.obtain; this view owns it and recycles
     * it on the next down or on detach. Its y is the fixed origin for the 20px start threshold.
     */
    public MotionEvent lastDownEvent;
    public OnCommentPanelSlideListener slideListener;
    /**
     * Total px the view is currently shifted down; the clamp in ACTION_MOVE keeps it at 0 or
     * above.
     */
    public int slideOffset;

    static {
        AppMethodBeat.i(40116);
        AppMethodBeat.o(40116);
    }

    public interface OnCommentPanelSlideListener {
        void onDismiss();

        /**
         * offset is the px shift just applied, not the running total; progress is slideOffset
         * divided by dismissDistance and can go past 1.
         */
        void onSlide(int offset, float progress);

        void onSlideCancel();

        void onSlideStart();
    }

    public CommentPanelFrameLayout(Context context) {
        // Mask 6 drops the attribute set and uses style 0.
        this(context, null, 0, 6);
    }

    public CommentPanelFrameLayout(Context context, AttributeSet attributeSet) {
        // Mask 4 keeps the attribute set and uses style 0.
        this(context, attributeSet, 0, 4);
    }

    // Bits 2 and 4 of the mask select the default attribute set and default style.
    public CommentPanelFrameLayout(Context context, AttributeSet attributeSet, int defStyleAttr, int mask) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
        AppMethodBeat.i(40106);
        AppMethodBeat.o(40106);
    }

    public final OnCommentPanelSlideListener getOnCommentPanelSlideListener() {
        return this.slideListener;
    }

    public final RecyclerView getChildRecyclerView() {
        return this.childRecyclerView;
    }

    public final void setOnCommentPanelSlideListener(OnCommentPanelSlideListener onCommentPanelSlideListener) {
        this.slideListener = onCommentPanelSlideListener;
    }

    public final void setChildRecyclerView(RecyclerView recyclerView) {
        this.childRecyclerView = recyclerView;
    }

    public CommentPanelFrameLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        AppMethodBeat.i(40102);
        this.dismissDistance = DisplayUtils.dpToPx(context, 50);
        AppMethodBeat.o(40102);
    }

    /**
     * Depth-first search that caches and returns the first visible RecyclerView among the
     * children, in child order. The first visible ViewGroup child that is not a visible
     * RecyclerView ends the search: the result of searching its subtree is returned even when
     * null, and later siblings are not checked. With no match or no children it returns null.
     */
    public final RecyclerView findRecyclerView(ViewGroup viewGroup) {
        AppMethodBeat.i(40095);
        int childCount = viewGroup.getChildCount();
        int i = 0;
        while (i < childCount) {
            View childAt = viewGroup.getChildAt(i);
            if (childAt instanceof RecyclerView) {
                RecyclerView recyclerView = (RecyclerView) childAt;
                if (recyclerView.getVisibility() == View.VISIBLE) {
                    this.childRecyclerView = recyclerView;
                    AppMethodBeat.o(40095);
                    return recyclerView;
                }
            }
            if (childAt instanceof ViewGroup) {
                ViewGroup childGroup = (ViewGroup) childAt;
                if (childGroup.getVisibility() == View.VISIBLE) {
                    RecyclerView found = findRecyclerView(childGroup);
                    AppMethodBeat.o(40095);
                    return found;
                }
            }
            i++;
        }
        AppMethodBeat.o(40095);
        return null;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (this.lastDownEvent != null) {
            // Returns the copied event to the pool.
            this.lastDownEvent.recycle();
            this.lastDownEvent = null;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        AppMethodBeat.i(40086);
        // Returning true while dragging makes the framework send ACTION_CANCEL to the child that
        // had the gesture and keeps later events away from that child.
        if (this.dragging) {
            AppMethodBeat.o(40086);
            return true;
        }
        boolean onInterceptTouchEvent = super.onInterceptTouchEvent(motionEvent);
        AppMethodBeat.o(40086);
        return onInterceptTouchEvent;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        AppMethodBeat.i(40082);
        boolean shouldSlide;
        boolean dispatchTouchEvent;
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (this.lastDownEvent != null) {
                    this.lastDownEvent.recycle();
                }
                // A copy is kept because the framework reuses the passed event object after
                // dispatch.
                this.lastDownEvent = MotionEvent.obtain(motionEvent);
                this.downY = motionEvent.getY();
                this.downX = motionEvent.getX();
                this.dragging = false;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                this.dragging = false;
                OnCommentPanelSlideListener releaseListener;
                // Past the threshold only onDismiss is called: the view stays shifted and
                // slideOffset keeps its value. With dismissDistance 150px, a release at
                // slideOffset 160 dismisses, while a release at 100 snaps back.
                if (this.slideOffset >= this.dismissDistance) {
                    releaseListener = this.slideListener;
                    if (releaseListener != null) {
                        releaseListener.onDismiss();
                    }
                    break;
                }
                // Snap back: one shift undoes the whole offset, and the listener gets that same
                // negative step with progress 0 before onSlideCancel.
                offsetTopAndBottom(-this.slideOffset);
                releaseListener = this.slideListener;
                if (releaseListener != null) {
                    releaseListener.onSlide(-this.slideOffset, 0.0f);
                }
                releaseListener = this.slideListener;
                if (releaseListener != null) {
                    releaseListener.onSlideCancel();
                }
                this.slideOffset = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                // The 40090 and 40099 markers nest inside 40082; each branch closes the ones it
                // opened before the event is dispatched.
                AppMethodBeat.i(40090);
                float y = motionEvent.getY();
                float deltaX = motionEvent.getX() - this.downX;
                float deltaY = y - this.downY;
                // A slide starts when the move is more vertical than horizontal and the finger is
                // over 20px below the original down point; once dragging, every move qualifies.
                // deltaY uses downY, which non-sliding moves keep resetting, while the 20px check
                // uses lastDownEvent. For example, down at y 100, a move to 115 that does not
                // slide resets downY to 115; a move to 125 then gives deltaY 10 but still passes,
                // since 125 minus 100 is 25.
                if (this.dragging || (Math.abs(deltaY) > Math.abs(deltaX) && y - (this.lastDownEvent != null ? this.lastDownEvent.getY() : (float) 0) > ((float) 20))) {
                    if (deltaY > ((float) 0)) {
                        RecyclerView recyclerView = this.childRecyclerView;
                        if (recyclerView == null) {
                            // Falls back to searching the hierarchy, which also caches the result
                            // for later moves.
                            recyclerView = findRecyclerView(this);
                        }
                        float rawX = motionEvent.getRawX();
                        float rawY = motionEvent.getRawY();
                        AppMethodBeat.i(40099);
                        boolean touchInList;
                        if (recyclerView == null) {
                            AppMethodBeat.o(40099);
                            touchInList = false;
                        } else {
                            // Screen bounds of the list, from its on-screen position plus its
                            // measured size, compared with the raw screen coordinates of the
                            // touch.
                            int[] location = new int[2];
                            recyclerView.getLocationOnScreen(location);
                            int left = location[0];
                            int top = location[1];
                            int right = recyclerView.getMeasuredWidth() + left;
                            int bottom = recyclerView.getMeasuredHeight() + top;
                            touchInList = rawY >= top && rawY <= bottom && rawX >= left && rawX <= right;
                            AppMethodBeat.o(40099);
                        }
                        // Pull the panel down only when the touched list is already scrolled to its top.
                        shouldSlide = !touchInList || recyclerView == null || !recyclerView.canScrollVertically(-1);
                    } else {
                        // An upward move only slides while the panel is already pulled down, so
                        // the panel can be pushed back up.
                        shouldSlide = this.slideOffset > 0;
                    }
                    AppMethodBeat.o(40090);
                } else {
                    AppMethodBeat.o(40090);
                    shouldSlide = false;
                }
                if (shouldSlide) {
                    // getY is relative to this view, and the view has already moved by the last
                    // applied step, so this difference counts only new finger travel since that
                    // step.
                    int offset = (int) (motionEvent.getY() - this.downY);
                    int currentOffset = this.slideOffset;
                    // Clamp so the panel never rises above its resting place: with slideOffset 30
                    // and an offset of -50, the step becomes -30 and slideOffset ends at 0.
                    if (offset + currentOffset < 0) {
                        offset = -currentOffset;
                    }
                    this.slideOffset = currentOffset + offset;
                    offsetTopAndBottom(offset);
                    OnCommentPanelSlideListener moveListener = this.slideListener;
                    if (moveListener != null) {
                        // Progress example: slideOffset 75 with a 150px dismissDistance gives 0.5.
                        moveListener.onSlide(offset, ((float) this.slideOffset) / ((float) this.dismissDistance));
                    }
                    // onSlideStart fires once per gesture, after the first onSlide of that
                    // gesture.
                    if (!this.dragging) {
                        this.dragging = true;
                        moveListener = this.slideListener;
                        if (moveListener != null) {
                            moveListener.onSlideStart();
                        }
                    }
                } else {
                    // Without a slide the reference follows the finger, so a later slide starts
                    // from here instead of jumping by the distance already moved.
                    this.downY = motionEvent.getY();
                    this.downX = motionEvent.getX();
                }
                // Move events still go to the children either way; once dragging is set,
                // onInterceptTouchEvent decides where they end up.
                dispatchTouchEvent = super.dispatchTouchEvent(motionEvent);
                AppMethodBeat.o(40082);
                return dispatchTouchEvent;
            default:
                break;
        }
        dispatchTouchEvent = super.dispatchTouchEvent(motionEvent);
        AppMethodBeat.o(40082);
        return dispatchTouchEvent;
    }
}
