/*
 * Routes touch gestures to a SlidePanel, which is captured through setOnTouchListener rather than
 * installed as a listener. onInterceptTouchEvent decides when to take a gesture away from the
 * children: a down outside the panel content, or a move past the touch slop along the panel's
 * axis. The axis is horizontal for END gravity and vertical otherwise. onTouchEvent then forwards
 * events to the panel, replaying the saved down event first, and collapses the panel on a tap
 * outside it. startX/startY, isDragging and downEvent are reset on each down and shared by both
 * paths.
 */
package com.mi.globalTrendNews.video.upload.effects.garviro;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.core.view.GravityCompat;

import app.ui.slide.SlidePanel;

public class SlidePanelContainer extends FrameLayout {
    public SlidePanelContainer(Context context) {
        this(context, null);
    }

    public SlidePanelContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidePanelContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Down position in view-local coordinates; every later move is measured against it.
     */
    public float startY;
    public float startX;
    /**
     * Reused by isTouchOnPanel on every check instead of allocating a new Rect.
     */
    public Rect hitRect = new Rect();
    public SlidePanel panel;
    public boolean isDragging;
    /**
     * Copy made with MotionEvent.obtain and owned by this view, so it must be recycled; it is
     * replayed to the panel once a drag starts mid-gesture.
     */
    public MotionEvent downEvent;
    /**
     * True: any down outside the panel is intercepted at once. False: only a later move outside
     * the panel that runs along the panel's axis is intercepted.
     */
    public boolean interceptCrossDirection = true;
    public final int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

    /**
     * Does nothing without an enabled panel; true calls showPanel and false calls hidePanel, both
     * with the argument false.
     */
    private void setExpanded(boolean expanded) {
        if (panel != null && panel.config.enabled) {
            if (expanded) {
                panel.showPanel(false);
            } else {
                panel.hidePanel(false);
            }
        }
    }

    /**
     * With non-END gravity, a start of (100,100), a move to (110,130) and a slop of 24 give dy=30
     * and dx=10. Since 30 > 24 and 30 > 10, a drag starts. This method only ever sets isDragging;
     * it never clears it.
     */
    public final boolean shouldStartDrag(MotionEvent event) {
        if (panel == null || !panel.config.enabled) {
            return false;
        }

        final float y = event.getY();
        final float startDx = Math.abs(event.getX() - startX);
        final float startDy = Math.abs(y - startY);

        boolean dragCondition;
        if (panel.config.gravity != GravityCompat.END) {
            dragCondition = startDy > touchSlop && startDy > startDx;
        } else {
            dragCondition = startDx > touchSlop && startDx > startDy;
        }

        if (dragCondition) {
            isDragging = true;
            return true;
        }

        return false;
    }

    /**
     * Returns true when the movement across the panel's axis is at least as large as the movement
     * along it, so dx=dy=10 counts as cross. Callers reach it only after checking that a panel is
     * set.
     */
    public final boolean isCrossDirection(MotionEvent event) {
        final float y = event.getY();
        final float startDx = Math.abs(event.getX() - startX);
        final float startDy = Math.abs(y - startY);

        boolean crossCondition;
        if (panel.config.gravity != GravityCompat.END) {
            crossCondition = startDy <= startDx;
        } else {
            crossCondition = startDx <= startDy;
        }

        if (crossCondition) {
            return true;
        }

        return false;
    }

    /**
     * The touch uses raw screen coordinates, and so does hitRect.
     */
    public final boolean isTouchOnPanel(MotionEvent event) {
        // A content view at screen (0,800) that is 1080x400 covers raw x 0..1079 and y 800..1199.
        // Raw coordinates are truncated to int before the test.
        if (panel != null && panel.config.enabled) {
            int[] location = new int[2];
            panel.config.contentView.getLocationOnScreen(location);
            hitRect.set(location[0], location[1], location[0] + panel.config.contentView.getWidth(), location[1] + panel.config.contentView.getHeight());
            return hitRect.contains((int) event.getRawX(), (int) event.getRawY());
        }
        return false;
    }

    /**
     * All three must hold: the panel is set, it is enabled, and it reports itself slidable.
     */
    public final boolean canSlide() {
        return !(panel == null || !panel.config.enabled) && panel.isSlidable();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The previous copy is released first, so at most one down event is held.
                recycleDownEvent();
                downEvent = MotionEvent.obtain(ev);
                startY = ev.getY();
                startX = ev.getX();
                isDragging = false;
                // Taking the down here sends the rest of the gesture to onTouchEvent, where the up
                // collapses the panel.
                if (canSlide() && !isTouchOnPanel(ev) && interceptCrossDirection) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Once a drag has started, every later move stays with this view.
                if (isDragging) {
                    return true;
                }
                if (shouldStartDrag(ev)) {
                    return true;
                }
                // With cross-direction interception off, only a below-slop move along the panel's
                // axis, outside the content, is taken.
                if (canSlide() && !isTouchOnPanel(ev) && !interceptCrossDirection) {
                    if (!(panel == null || !panel.config.enabled)) {
                        if (!isCrossDirection(ev)) {
                            return true;
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Cleared so the next gesture starts undecided.
                isDragging = false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets touches fall through to the parent when there is no enabled panel.
        if (panel == null || !panel.config.enabled) {
            return false;
        }

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The panel receives this down directly through the final call, so the saved copy
                // is not needed.
                recycleDownEvent();
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves can arrive here without passing interception, so the drag decision is made
                // here too.
                if (!isDragging) {
                    shouldStartDrag(event);
                }
                if (isDragging) {
                    // The saved down is replayed once before the first drag move so the panel sees
                    // where the gesture began. It is then recycled so it is not replayed again.
                    if (downEvent != null) {
                        panel.onTouch(this, downEvent);
                        recycleDownEvent();
                    }
                    return panel.onTouch(this, event);
                }
                // An undecided move is consumed but not forwarded, which keeps the event stream
                // coming here.
                return true;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                recycleDownEvent();
                // A tap outside the content collapses the panel; with cross-direction interception
                // off, this happens only when the end point is not cross-direction from the start.
                // The up is still forwarded below.
                if (!isDragging && canSlide() && !isTouchOnPanel(event)) {
                    if (interceptCrossDirection) {
                        setExpanded(false);
                    } else if (!isCrossDirection(event)) {
                        setExpanded(false);
                    }
                } else if (!isDragging) {
                    return true;
                }
        }
        return panel.onTouch(this, event);
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // A child claiming the gesture means no replay will happen, so the saved down is released.
        recycleDownEvent();
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }

    private void recycleDownEvent() {
        if (downEvent != null) {
            downEvent.recycle();
            downEvent = null;
        }
    }

    public void setInterceptCrossDirection(boolean interceptCrossDirection) {
        this.interceptCrossDirection = interceptCrossDirection;
    }

    @Override
    public void setOnTouchListener(OnTouchListener l) {
        // A SlidePanel is only stored; it receives events solely through the forwarding in
        // onTouchEvent. Any other listener is registered normally.
        if (l instanceof SlidePanel) {
            panel = (SlidePanel) l;
        } else {
            super.setOnTouchListener(l);
        }
    }
}
