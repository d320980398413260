/*
 * A bridge web view that scrolls as a nested-scrolling child and drives the hosting page's toolbar
 * state. On each move it offers the vertical drag to the nested parent, scrolls by what is left
 * and reports any remainder. It shifts the event by how far the view itself moved in the window,
 * so the web view sees steady coordinates. Scroll changes go to a listener cast to WebActivity,
 * whose fullScreen flag and back and share icons change with the scroll position.
 */
package com.alnevia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;

import com.funnypuri.client.R;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.webpage.WebActivity;

import java.util.Objects;

public class NestedScrollWebView extends BridgeWebView implements NestedScrollingChild {
    public NestedScrollingChildHelper nestedHelper;
    public OnWebScrollChangeListener scrollListener;

    /**
     * Sum of the view's window shifts in the current gesture. It is reset to 0 on each down and
     * added to the y of every later event.
     */
    public int nestedOffsetY;

    /**
     * Out-array the helper fills with this view's move in the window, with index 1 for y. It is
     * reused for every event.
     */
    public final int[] scrollOffset;

    public final int[] scrollConsumed;

    /**
     * Last raw touch position. lastY is also corrected by window shifts, so the next delta ignores
     * them.
     */
    public int lastY, lastX;

    /**
     * Has no methods. onScrollChanged casts the listener to WebActivity, so only that type works.
     */
    public interface OnWebScrollChangeListener {
    }

    public NestedScrollWebView(Context context) {
        super(context);
        AppMethodBeat.i(26373);
        this.scrollOffset = new int[2];
        this.scrollConsumed = new int[2];
        initNestedHelper();
        AppMethodBeat.o(26373);
    }

    public NestedScrollWebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        AppMethodBeat.i(26375);
        this.scrollOffset = new int[2];
        this.scrollConsumed = new int[2];
        initNestedHelper();
        AppMethodBeat.o(26375);
    }

    public NestedScrollWebView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        AppMethodBeat.i(26378);
        this.scrollOffset = new int[2];
        this.scrollConsumed = new int[2];
        initNestedHelper();
        AppMethodBeat.o(26378);
    }

    private void initNestedHelper() {
        AppMethodBeat.i(26381);
        this.nestedHelper = new NestedScrollingChildHelper(this);
        // The helper starts disabled, so without this call every dispatch returns false.
        setNestedScrollingEnabled(true);
        AppMethodBeat.o(26381);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        AppMethodBeat.i(26390);
        int action = motionEvent.getActionMasked();
        if (action == 0) {
            this.nestedOffsetY = 0;
        }
        // Read before the offset below, so lastX and lastY stay in the view's raw coordinates.
        int y = (int) motionEvent.getY();
        int x = (int) motionEvent.getX();
        motionEvent.offsetLocation(0.0f, this.nestedOffsetY);
        if (action != 0) {
            if (action != 1) {
                if (action == 2) {
                    // Offer the vertical drag to the nested scrolling parent first
                    int deltaX = this.lastX - x;
                    int deltaY = this.lastY - y;
                    Math.abs(deltaX);
                    Math.abs(deltaY);
                    // 2 is the vertical axis. This is called on every move, and the helper returns
                    // true at once while a parent is already engaged.
                    startNestedScroll(2);
                    if (dispatchNestedPreScroll(0, deltaY, this.scrollConsumed, this.scrollOffset)) {
                        // For example, deltaY 30 with the parent taking 20 leaves 10 for the web
                        // view.
                        deltaY -= this.scrollConsumed[1];
                        motionEvent.offsetLocation(0.0f, this.scrollOffset[1]);
                        this.nestedOffsetY += this.scrollOffset[1];
                    }
                    // If the view moved 20 px up in the window (offset -20) with y 500, lastY
                    // becomes 520, so a finger that did not move yields a delta of 0 next time.
                    this.lastY = y - this.scrollOffset[1];
                    this.lastX = x;
                    int scrollY = getScrollY();
                    // The part of deltaY the web view can take without going above scroll 0.
                    // scrollY 5 and deltaY -20 give max(0, -15) - 5 = -5 consumed and -15 left for
                    // the parent; only the top limit is checked.
                    int max = Math.max(0, scrollY + deltaY) - scrollY;
                    // Hands the consumed and unconsumed amounts to the parent. Any window shift it
                    // causes corrects lastY, the event and nestedOffsetY.
                    if (dispatchNestedScroll(0, max, 0, deltaY - max, this.scrollOffset)) {
                        this.lastY -= this.scrollOffset[1];
                        motionEvent.offsetLocation(0.0f, this.scrollOffset[1]);
                        this.nestedOffsetY += this.scrollOffset[1];
                    }
                } else if (action == 3 || action == 5) {
                    // 3 is ACTION_CANCEL and 5 is ACTION_POINTER_DOWN.
                    stopNestedScroll();
                }
            } else {
                stopNestedScroll();
                performClick();
            }
        } else {
            this.lastY = y;
            this.lastX = x;
        }
        // Every action, handled above or not, still reaches the web view, with y shifted by the
        // accumulated offset.
        boolean onTouchEvent = super.onTouchEvent(motionEvent);
        AppMethodBeat.o(26390);
        return onTouchEvent;
    }

    @Override // android.view.View
    public boolean performClick() {
        AppMethodBeat.i(26385);
        boolean performClick = super.performClick();
        AppMethodBeat.o(26385);
        return performClick;
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        AppMethodBeat.i(26402);
        boolean k = this.nestedHelper.isNestedScrollingEnabled();
        AppMethodBeat.o(26402);
        return k;
    }

    @Override
    public boolean startNestedScroll(int axes) {
        AppMethodBeat.i(26405);
        boolean started = this.nestedHelper.startNestedScroll(axes);
        AppMethodBeat.o(26405);
        return started;
    }

    @Override
    public void stopNestedScroll() {
        AppMethodBeat.i(26411);
        this.nestedHelper.stopNestedScroll();
        AppMethodBeat.o(26411);
    }

    @Override
    public boolean hasNestedScrollingParent() {
        AppMethodBeat.i(26415);
        boolean hasParent = this.nestedHelper.hasNestedScrollingParent();
        AppMethodBeat.o(26415);
        return hasParent;
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        AppMethodBeat.i(26420);
        boolean dispatched = this.nestedHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
        AppMethodBeat.o(26420);
        return dispatched;
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        AppMethodBeat.i(26424);
        boolean dispatched = this.nestedHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
        AppMethodBeat.o(26424);
        return dispatched;
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        AppMethodBeat.i(26428);
        boolean dispatched = this.nestedHelper.dispatchNestedFling(velocityX, velocityY, consumed);
        AppMethodBeat.o(26428);
        return dispatched;
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        AppMethodBeat.i(26433);
        boolean dispatched = this.nestedHelper.dispatchNestedPreFling(velocityX, velocityY);
        AppMethodBeat.o(26433);
        return dispatched;
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        AppMethodBeat.i(26395);
        this.nestedHelper.setNestedScrollingEnabled(enabled);
        AppMethodBeat.o(26395);
    }

    public void setOnWebScrollChangeListener(OnWebScrollChangeListener onWebScrollChangeListener) {
        this.scrollListener = onWebScrollChangeListener;
    }

    @Override
    public void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
        AppMethodBeat.i(26398);
        super.onScrollChanged(left, top, oldLeft, oldTop);
        if (this.scrollListener == null) {
            AppMethodBeat.o(26398);
            return;
        }
        // True when the page is scrolled to its bottom
        boolean atBottom = Math.abs((((float) getContentHeight()) * getScale()) - ((float) (getHeight() + getScrollY()))) < 1.0f;
        // getContentHeight is scaled by getScale to view pixels and compared with height plus
        // scrollY within 1 px, for example 1000 * 2.0 = 2000 against 800 + 1200. At the bottom
        // only the cast runs, and the flag is left as it is.
        if (atBottom) {
            Objects.requireNonNull((WebActivity) this.scrollListener);
        } else if (getScrollY() == 0) {
            WebActivity webActivity = (WebActivity) this.scrollListener;
            Objects.requireNonNull(webActivity);
            AppMethodBeat.i(29321);
            if (!webActivity.fullScreen) {
                webActivity.fullScreen = true;
                webActivity.applyDarkIcons();
            }
            AppMethodBeat.o(29321);
        } else {
            // This branch tests oldTop rather than the new top, so a scroll from 320 to 400 still
            // counts as near the top and sets fullScreen. The next change, with oldTop 400, clears
            // it and sets the h5 icons.
            WebActivity webActivity2 = (WebActivity) this.scrollListener;
            Objects.requireNonNull(webActivity2);
            AppMethodBeat.i(29325);
            // oldTop is the previous vertical scroll position. Up to 330 is treated like the top.
            // Beyond 330, fullScreenFlag is cleared and the back_h5 and share_h5 icons are set,
            // only when the flag flips.
            if (oldTop <= 330) {
                if (!webActivity2.fullScreen) {
                    webActivity2.fullScreen = true;
                    webActivity2.applyDarkIcons();
                }
            } else if (webActivity2.fullScreen) {
                webActivity2.fullScreen = false;
                AppMethodBeat.i(29333);
                webActivity2.backButton.setImageResource(R.drawable.back_h5);
                webActivity2.shareButton.setImageResource(R.drawable.share_h5);
                AppMethodBeat.o(29333);
            }
            AppMethodBeat.o(29325);
        }
        AppMethodBeat.o(26398);
    }
}
