/*
 * A BridgeWebView that lets a nested scrolling parent take part in vertical finger drags, through
 * an h_2 instance made by every constructor. On each move, onTouchEvent first offers the drag
 * distance to the parent. It then works out how much of the rest the page can scroll, and passes
 * the leftover to the parent again. nestedYOffset adds up the vertical shifts the parent reports
 * during one gesture and is added into each event's location before the WebView handles it. The
 * nested scroll is started on every move and stopped on up, cancel or a second pointer down.
 */
package com.mi.globalTrendNews.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import b.h.i.g_2;
import b.h.i.h_2;
import b.h.i.v;

import com.github.lzyzsd.jsbridge.BridgeWebView;

/**
 * A WebView that implements {@link g_2}, so that it can pass its vertical
 * scrolling to a nested scrolling parent.
 */
public class NestedScrollWebView extends BridgeWebView implements g_2 {

    public int lastY;
    public int lastX;
    /**
     * Both length-2 arrays are reused for every move to receive x and y values from the parent.
     * Only index 1, the vertical value, is read.
     */
    public final int[] scrollOffset = new int[2];
    public final int[] scrollConsumed = new int[2];
    /**
     * Running total of the parent's vertical shifts in the current gesture. It is reset to 0 on
     * each ACTION_DOWN.
     */
    public int nestedYOffset;

    public h_2 childHelper;
    /**
     * When true, a move that is mainly horizontal is consumed here and is
     * passed on neither to the WebView nor to the nested scrolling parent.
     */
    public boolean preferHorizontal;

    public NestedScrollWebView(Context context) {
        super(context);
        initNestedScrolling();
    }


    public NestedScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initNestedScrolling();
    }

    public NestedScrollWebView(Context context, AttributeSet attrs,
                               int defStyle) {
        super(context, attrs, defStyle);
        initNestedScrolling();
    }


    private void initNestedScrolling() {
        childHelper = new h_2(this);

        // This calls the overridden setNestedScrollingEnabled below, which reads childHelper, so
        // the helper must be assigned first.
        setNestedScrollingEnabled(true);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return this.childHelper.a(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return this.childHelper.a(velocityX, velocityY);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return this.childHelper.a(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return this.childHelper.a(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return this.childHelper.a();
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return this.childHelper.d_4;
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return this.childHelper.a(axes, 0);
    }

    @Override
    public void stopNestedScroll() {
        this.childHelper.d(0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        final int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // Reset before the offset below is applied, so a new gesture does not inherit the last
            // gesture's shift.
            nestedYOffset = 0;
        }

        int y = (int) event.getY();

        int x = (int) event.getX();
        // x and y were read before this offset, so lastX and lastY stay in the view's own
        // coordinates while super gets the shifted event.
        event.offsetLocation(0, nestedYOffset);
        switch (action) {

            case MotionEvent.ACTION_DOWN:
                lastY = y;
                lastX = x;
                break;
            case MotionEvent.ACTION_MOVE:

                // A finger moving up gives a positive dy. For example, lastY 300 and y 280 give dy
                // 20.
                int dy = lastY - y;
                int dx = lastX - x;

                // 以横向滑动为主且preferHorizontal为true时，直接消费该事件
                if (Math.abs(dx) > Math.abs(dy)) {
                    if (preferHorizontal) {
                        return true;
                    }
                }

                startNestedScroll(View.SCROLL_AXIS_VERTICAL);
                if (dispatchNestedPreScroll(0, dy, scrollOffset, scrollConsumed)) {

                    // Whatever the parent reports taking is removed from dy. For example, dy 20
                    // with 15 taken leaves 5 for the page.
                    dy -= scrollOffset[1];

                    event.offsetLocation(0, scrollConsumed[1]);
                    nestedYOffset += scrollConsumed[1];
                }

                // Subtracting the parent's shift keeps the next move's delta in the same shifted
                // frame.
                lastY = y - scrollConsumed[1];
                lastX = x;

                int oldY = getScrollY();
                // The page cannot scroll above 0, so the part of an upward drag past the top is
                // unconsumed. For example, scrollY 10 and dy -30 give newScrollY 0, dyConsumed -10
                // and dyUnconsumed -20, which goes to the parent.
                int newScrollY = Math.max(0, oldY + dy);
                int dyConsumed = newScrollY - oldY;
                int dyUnconsumed = dy - dyConsumed;
                if (dispatchNestedScroll(0, dyConsumed, 0, dyUnconsumed, scrollConsumed)) {
                    lastY -= scrollConsumed[1];
                    event.offsetLocation(0, scrollConsumed[1]);
                    nestedYOffset += scrollConsumed[1];
                }
                break;

            case MotionEvent.ACTION_UP:
                stopNestedScroll();
                performClick();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_POINTER_DOWN:
                stopNestedScroll();
                break;
            default:
                break;
        }

        // Every event reaches the WebView except a mainly horizontal move dropped above.
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        if (this.childHelper.d_4) {
            v.H(this.childHelper.c);
        }
        this.childHelper.d_4 = enabled;
    }
}
