/*
 * A LinearLayout that can act as a nested-scrolling child by forwarding every NestedScrollingChild
 * call to one NestedScrollingChildHelper built for this view. Nothing here starts or dispatches a
 * scroll on its own. A caller must enable nested scrolling, call startNestedScroll to find a
 * parent, dispatch pre-scroll and scroll amounts, then call stopNestedScroll. The helper keeps the
 * enabled flag and the current parent.
 */
package com.alnevia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class NestedLinearLayout extends LinearLayout implements NestedScrollingChild {
    public NestedScrollingChildHelper nestedHelper;

    public NestedLinearLayout(Context context) {
        this(context, null);
    }

    public NestedLinearLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        AppMethodBeat.i(26409);
        // Created in the two-argument constructor, which the one-argument constructor also
        // reaches. No constructor enables nested scrolling, so the helper's default of disabled
        // holds until setNestedScrollingEnabled(true) is called.
        this.nestedHelper = new NestedScrollingChildHelper(this);
        AppMethodBeat.o(26409);
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        AppMethodBeat.i(26419);
        boolean k = this.nestedHelper.isNestedScrollingEnabled();
        AppMethodBeat.o(26419);
        return k;
    }

    /**
     * Returns false while nested scrolling is disabled or no ancestor accepts the given axes. The
     * dispatch calls below reach a parent only after this succeeds.
     */
    @Override
    public boolean startNestedScroll(int axes) {
        AppMethodBeat.i(26422);
        boolean started = this.nestedHelper.startNestedScroll(axes);
        AppMethodBeat.o(26422);
        return started;
    }

    @Override
    public void stopNestedScroll() {
        AppMethodBeat.i(26427);
        this.nestedHelper.stopNestedScroll();
        AppMethodBeat.o(26427);
    }

    @Override
    public boolean hasNestedScrollingParent() {
        AppMethodBeat.i(26431);
        boolean hasParent = this.nestedHelper.hasNestedScrollingParent();
        AppMethodBeat.o(26431);
        return hasParent;
    }

    /**
     * Returns false without a current parent. offsetInWindow, when given, receives how far this
     * view moved in the window.
     */
    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        AppMethodBeat.i(26435);
        boolean dispatched = this.nestedHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
        AppMethodBeat.o(26435);
        return dispatched;
    }

    /**
     * consumed receives what the parent took before this view scrolls, with index 0 for x and
     * index 1 for y.
     */
    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        AppMethodBeat.i(26439);
        boolean dispatched = this.nestedHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
        AppMethodBeat.o(26439);
        return dispatched;
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        AppMethodBeat.i(26442);
        boolean dispatched = this.nestedHelper.dispatchNestedFling(velocityX, velocityY, consumed);
        AppMethodBeat.o(26442);
        return dispatched;
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        AppMethodBeat.i(26444);
        boolean dispatched = this.nestedHelper.dispatchNestedPreFling(velocityX, velocityY);
        AppMethodBeat.o(26444);
        return dispatched;
    }

    /**
     * super runs first; then the helper stops any nested scroll still in progress, so the parent
     * is not left waiting.
     */
    @Override // android.view.ViewGroup, android.view.View
    public void onDetachedFromWindow() {
        AppMethodBeat.i(26448);
        super.onDetachedFromWindow();
        this.nestedHelper.onDetachedFromWindow();
        AppMethodBeat.o(26448);
    }

    /**
     * When a nested child stops, this layout ends its own nested scroll too.
     */
    @Override
    public void onStopNestedScroll(View view) {
        AppMethodBeat.i(26452);
        this.nestedHelper.onStopNestedScroll(view);
        AppMethodBeat.o(26452);
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        AppMethodBeat.i(26414);
        this.nestedHelper.setNestedScrollingEnabled(enabled);
        AppMethodBeat.o(26414);
    }
}
