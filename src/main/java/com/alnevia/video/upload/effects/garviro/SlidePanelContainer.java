/*
 * Hosts a sliding panel and decides when a touch gesture belongs to that panel instead of to the
 * children. A SlideListeners registered through setOnTouchListener becomes panelListener and
 * receives events only from onTouchEvent. onInterceptTouchEvent records the down position and a
 * copy of the down event, then takes over the gesture once movement passes the touch slop along
 * the slide direction, or when a touch lands outside the drag view of an expanded panel. When the
 * takeover happens at a move, onTouchEvent first replays the saved down event to the panel so the
 * panel receives a complete gesture. touchDownX, touchDownY, isDragging and downEvent are written
 * in the interception pass and read by the later calls. Without an enabled panel none of these
 * rules intercept, and onTouchEvent returns false.
 */
package com.alnevia.video.upload.effects.garviro;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.trace.util.TracedHelpers;
import slideup.SlideListeners;

public class SlidePanelContainer extends FrameLayout {
    /**
     * When true, touches outside the drag view of an expanded panel are intercepted at ACTION_DOWN;
     * when false, only moves along the panel's slide direction are intercepted.
     */
    public boolean crossDirectionIntercept = true;

    /**
     * Set only by shouldStartDrag; cleared on down, up and cancel during interception.
     */
    public boolean isDragging;
    public float touchDownY;
    public float touchDownX;
    /**
     * Copy obtained on ACTION_DOWN and owned by this view: it is recycled on the next down, after
     * being replayed, on up or cancel, and when a child disallows interception.
     */
    public MotionEvent downEvent;
    public SlideListeners panelListener;

    /**
     * The platform's scaled touch slop in pixels, the distance a finger must move before a gesture
     * counts as a drag.
     */
    public final int touchSlop;
    public Rect touchRect = TracedHelpers.newTracedRect(34095);

    public SlidePanelContainer(Context context) {
        this(context, null);
    }

    public SlidePanelContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidePanelContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        AppMethodBeat.o(34095);
    }

    @Override
    public void setOnTouchListener(OnTouchListener l) {
        AppMethodBeat.i(34124);
        // A SlideListeners is kept aside instead of registered with the view, so it gets events
        // only through onTouchEvent; registering one leaves any earlier ordinary listener in
        // place.
        if (l instanceof SlideListeners) {
            panelListener = (SlideListeners) l;
        } else {
            super.setOnTouchListener(l);
        }
        AppMethodBeat.o(34124);
    }

    private void setExpanded(boolean isExpanded) {
        AppMethodBeat.i(34134);
        SlideListeners slideHandler = panelListener;
        if (slideHandler == null || !slideHandler.config.enabled) {
            AppMethodBeat.o(34134);
            return;
        }
        if (isExpanded) {
            AppMethodBeat.i(32107);
            slideHandler.expand(false);
            AppMethodBeat.o(32107);
        } else {
            AppMethodBeat.i(32110);
            slideHandler.collapse(false);
            AppMethodBeat.o(32110);
        }
        AppMethodBeat.o(34134);
    }

    /**
     * For any gravity other than END the slide axis is vertical. For example, with a slop of 16
     * and a down at (100,200), a move to (105,230) gives dy 30 > 16 and 30 > 5, so a drag starts.
     * With END the axis is horizontal, and rightward moves are refused while the panel is
     * collapsed. Returning true also sets isDragging.
     */
    public final boolean shouldStartDrag(MotionEvent ev) {
        AppMethodBeat.i(34108);
        SlideListeners handler = panelListener;
        if (handler == null || !handler.config.enabled) {
            AppMethodBeat.o(34108);
            return false;
        }

        float y = ev.getY();
        float x = ev.getX();
        float dx = Math.abs(x - touchDownX);
        float dy = Math.abs(y - touchDownY);

        if (handler.config.gravity != Gravity.END) {
            if (dy > touchSlop && dy > dx) {
                isDragging = true;
                AppMethodBeat.o(34108);
                return true;
            }
        } else if (dx > touchSlop && dx > dy) {
            if (x > touchDownX && !handler.isExpanded()) {
                AppMethodBeat.o(34108);
                return false;
            }
            isDragging = true;
            AppMethodBeat.o(34108);
            return true;
        }
        AppMethodBeat.o(34108);
        return false;
    }

    /**
     * Returns true when movement is not mainly along the slide axis, with ties counting as true,
     * and it takes no slop into account. It reads panelListener without a null check, so callers
     * must first make sure a panel is present and enabled.
     */
    public final boolean isHorizontalDrag(MotionEvent ev) {
        AppMethodBeat.i(34111);
        float y = ev.getY();
        float x = ev.getX();
        float dx = Math.abs(x - touchDownX);
        float dy = Math.abs(y - touchDownY);

        if (panelListener.config.gravity != Gravity.END) {
            if (dy <= dx) {
                AppMethodBeat.o(34111);
                return true;
            }
        } else if (dx <= dy) {
            AppMethodBeat.o(34111);
            return true;
        }
        AppMethodBeat.o(34111);
        return false;
    }

    /**
     * Both the rectangle and the touch use screen coordinates (getLocationOnScreen and raw X/Y),
     * so the test holds wherever the drag view sits in the hierarchy; touchRect is reused across
     * calls.
     */
    public final boolean isTouchOnHandle(MotionEvent ev) {
        AppMethodBeat.i(34130);
        if (panelListener == null || !panelListener.config.enabled) {
            AppMethodBeat.o(34130);
            return false;
        }
        View dragView = panelListener.config.targetView;
        int[] location = new int[2];
        dragView.getLocationOnScreen(location);
        touchRect.set(location[0], location[1], location[0] + dragView.getWidth(), location[1] + dragView.getHeight());
        boolean touchOnTarget = touchRect.contains((int) ev.getRawX(), (int) ev.getRawY());
        AppMethodBeat.o(34130);
        return touchOnTarget;
    }

    public final boolean isPanelExpanded() {
        AppMethodBeat.i(34138);
        boolean isPanelExpanded;
        SlideListeners slideHandler = panelListener;
        if (slideHandler == null || !slideHandler.config.enabled) {
            isPanelExpanded = false;
        } else {
            isPanelExpanded = slideHandler.isExpanded();
        }
        AppMethodBeat.o(34138);
        return isPanelExpanded;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        AppMethodBeat.i(34099);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                recycleDownEvent();
                downEvent = MotionEvent.obtain(event);
                touchDownY = event.getY();
                touchDownX = event.getX();
                isDragging = false;
                // An expanded panel with cross-direction interception claims the whole gesture as
                // soon as a touch lands outside its drag view.
                if (isPanelExpanded() && !isTouchOnHandle(event) && crossDirectionIntercept) {
                    AppMethodBeat.o(34099);
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // Once a drag has begun, every later move stays with this view.
                if (isDragging) {
                    AppMethodBeat.o(34099);
                    return true;
                }
                if (shouldStartDrag(event)) {
                    AppMethodBeat.o(34099);
                    return true;
                }
                // With cross-direction interception off, a move outside the drag view is taken
                // whenever it runs mainly along the slide axis, even under the slop.
                if (isPanelExpanded() && !isTouchOnHandle(event) && !crossDirectionIntercept) {
                    AppMethodBeat.i(34102);
                    // Checked again because isHorizontalDrag dereferences panelListener.
                    boolean panelEnabled = panelListener != null && panelListener.config.enabled;
                    AppMethodBeat.o(34102);
                    if (panelEnabled && !isHorizontalDrag(event)) {
                        AppMethodBeat.o(34099);
                        return true;
                    }
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                isDragging = false;
                break;
            }
        }

        boolean result = super.onInterceptTouchEvent(event);
        AppMethodBeat.o(34099);
        return result;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        AppMethodBeat.i(34117);
        // Returning false lets the event go back to the parent when there is no enabled panel.
        if (panelListener == null || !panelListener.config.enabled) {
            AppMethodBeat.o(34117);
            return false;
        }

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                recycleDownEvent();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // Moves under the slop are consumed without being forwarded, so the panel sees
                // nothing until a drag has started.
                if (!isDragging) shouldStartDrag(event);

                if (!isDragging) {
                    AppMethodBeat.o(34117);
                    return true;
                }
                if (downEvent != null) {
                    panelListener.onTouch(this, downEvent); // replay the saved down event before the first move
                    // Recycling right after the replay limits it to once per gesture. If
                    // interception began at ACTION_DOWN, the down case above has already dropped
                    // the copy and the real down is forwarded below instead.
                    recycleDownEvent();
                }
                boolean onTouch = panelListener.onTouch(this, event);
                AppMethodBeat.o(34117);
                return onTouch;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                recycleDownEvent();

                // A tap outside the drag view of an expanded panel collapses it, and the up is
                // still forwarded. Other non-drag ups and cancels are consumed without reaching
                // the panel, and ups that end a drag are forwarded.
                if (!isDragging && isPanelExpanded() && !isTouchOnHandle(event)) {
                    if (crossDirectionIntercept) {
                        setExpanded(false);
                    } else if (!isHorizontalDrag(event)) {
                        AppMethodBeat.i(34142);
                        // Only rightward travel counts: with a down at x=100 and a slop of 16, an
                        // up at x=120 gives 20 > 16 and collapses the panel, while leftward travel
                        // never does.
                        boolean shouldExpanded = (event.getX() - touchDownX) > touchSlop;
                        AppMethodBeat.o(34142);
                        if (shouldExpanded) {
                            setExpanded(false);
                        }
                    }
                } else if (!isDragging) {
                    AppMethodBeat.o(34117);
                    return true;
                }
                break;
            }
        }

        // Downs and the up or cancel cases not consumed above reach the panel here, and its result
        // becomes this view's result.
        boolean onTouch = panelListener.onTouch(this, event);
        AppMethodBeat.o(34117);
        return onTouch;
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        AppMethodBeat.i(34120);
        // A child claiming the gesture means the saved down event will not be replayed, so it is
        // released now.
        recycleDownEvent();
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
        AppMethodBeat.o(34120);
    }

    public void setInterceptCrossDirection(boolean crossDirectionIntercept) {
        this.crossDirectionIntercept = crossDirectionIntercept;
    }

    private void recycleDownEvent() {
        if (downEvent != null) {
            // Setting the field to null after recycling stops the same event from being recycled
            // twice.
            downEvent.recycle();
            downEvent = null;
        }
    }

}
