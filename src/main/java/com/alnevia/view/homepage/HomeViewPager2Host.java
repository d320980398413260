/*
 * A RelativeLayout that hosts a ViewPager2 child and decides, gesture by gesture, whether the
 * pager may take swipes by toggling its setUserInputEnabled from onInterceptTouchEvent. When a
 * ViewPager2 child is added, it is stored in mViewPager2 and gets a PageChangeListener, which
 * keeps mCurrentPage on the settled page and reports drags through the callback. A down records
 * the start point and snapshots the callback's isSwipeAllowed. A move compares the deltas with the
 * touch slop and the current page. An up or cancel turns pager input off again. Page 2 has its own
 * rules, driven by the callback, and the parent's intercept result is always returned.
 */
package com.alnevia.view.homepage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public class HomeViewPager2Host extends RelativeLayout {

    /**
     * Starts at 2, so the page-2 rules apply until the pager reports a settled position.
     */
    public int mCurrentPage = 2;

    public ViewPager2 mViewPager2;
    public HomeViewPager2Callback callback;
    /**
     * The callback's isSwipeAllowed as read at the last down; an up or cancel resets it to false.
     */
    public boolean swipeAllowedAtDown;
    /**
     * Makes sure onEdgeDragStart fires at most once per gesture; it is cleared on each down.
     */
    public boolean edgeNotified;

    public float mDownPosX;
    public float mDownPosY;

    public float mMovePosX;
    public float mMovePosY;

    static {
        AppMethodBeat.i(43313);
        AppMethodBeat.o(43313);
    }

    public final float getMDownPosX() {
        return this.mDownPosX;
    }

    public final float getMDownPosY() {
        return this.mDownPosY;
    }

    public final float getMMovePosX() {
        return this.mMovePosX;
    }

    public final float getMMovePosY() {
        return this.mMovePosY;
    }

    public final ViewPager2 getMViewPager2() {
        return this.mViewPager2;
    }

    public final void setHomeViewPager2Callback(HomeViewPager2Callback callback) {
        this.callback = callback;
    }

    public final void setMDownPosX(float mDownPosX) {
        this.mDownPosX = mDownPosX;
    }

    public final void setMDownPosY(float mDownPosY) {
        this.mDownPosY = mDownPosY;
    }

    public final void setMMovePosX(float mMovePosX) {
        this.mMovePosX = mMovePosX;
    }

    public final void setMMovePosY(float mMovePosY) {
        this.mMovePosY = mMovePosY;
    }

    public final void setMViewPager2(ViewPager2 viewPager2) {
        this.mViewPager2 = viewPager2;
    }

    /**
     * Registered on the pager in onViewAdded; it reads and writes the host's page and callback
     * directly.
     */
    public final class PageChangeListener extends ViewPager2.OnPageChangeCallback {
        public final HomeViewPager2Host host;

        public PageChangeListener(HomeViewPager2Host homeViewPager2Host) {
            this.host = homeViewPager2Host;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            AppMethodBeat.i(43242);
            // The page index is taken only from settled scroll reports, so it stays on the page
            // the drag started from until the pager comes to rest.
            if (positionOffset == 0.0f) {
                this.host.mCurrentPage = position;
            }
            AppMethodBeat.o(43242);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            AppMethodBeat.i(43246);
            // Fires onDragStart only when a drag begins off page 2; page 2 reports drags from the
            // move branch instead.
            if (state == ViewPager2.SCROLL_STATE_DRAGGING && this.host.mCurrentPage != 2) {
                HomeViewPager2Callback hostCallback = this.host.callback;
                if (hostCallback != null) {
                    hostCallback.onDragStart();
                }
            }
            AppMethodBeat.o(43246);
        }
    }

    /**
     * Reads the slop once through the lazy delegate; later calls reuse the cached Integer.
     */
    private final int getMTouchSlop() {
        AppMethodBeat.i(43274);
        int intValue = ((Number) this.touchSlop$delegate.getValue()).intValue();
        AppMethodBeat.o(43274);
        return intValue;
    }

    /**
     * Supplies the lazy touch slop, the system's scaled touch slop for the host's context.
     */
    public final class TouchSlopProvider extends Lambda implements Function0 {
        public final HomeViewPager2Host host;

        public TouchSlopProvider(HomeViewPager2Host homeViewPager2Host) {
            super(0);
            this.host = homeViewPager2Host;
        }

        @Override
        public Integer invoke() {
            AppMethodBeat.i(43239);
            AppMethodBeat.i(43244);
            ViewConfiguration configuration = ViewConfiguration.get(this.host.getContext());
            Integer valueOf = Integer.valueOf(configuration.getScaledTouchSlop());
            AppMethodBeat.o(43244);
            AppMethodBeat.o(43239);
            return valueOf;
        }
    }

    /**
     * kotlin's lazy defers the ViewConfiguration lookup until the first move event needs it.
     */
    public final Lazy touchSlop$delegate = kotlin.LazyKt.lazy(new TouchSlopProvider(this));
    public PageChangeListener pageChangeListener = new PageChangeListener(this);

    @Override
    public void onViewAdded(View view) {
        AppMethodBeat.i(43278);
        super.onViewAdded(view);
        // Only a ViewPager2 child is tracked; adding another one replaces the reference and
        // registers the listener on that pager as well.
        if (view instanceof ViewPager2) {
            ViewPager2 viewPager2 = (ViewPager2) view;
            this.mViewPager2 = viewPager2;
            if (viewPager2 != null) {
                viewPager2.registerOnPageChangeCallback(this.pageChangeListener);
            }
        }
        AppMethodBeat.o(43278);
    }

    @Override
    public void onViewRemoved(View view) {
        AppMethodBeat.i(43282);
        super.onViewRemoved(view);
        // The reference is cleared only when the removed view is the tracked pager.
        if (Intrinsics.areEqual(view, this.mViewPager2)) {
            this.mViewPager2 = null;
        }
        AppMethodBeat.o(43282);
    }

    public HomeViewPager2Host(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        AppMethodBeat.i(43308);
        AppMethodBeat.o(43308);
    }

    public HomeViewPager2Host(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        AppMethodBeat.i(43305);
        AppMethodBeat.o(43305);
    }

    public HomeViewPager2Host(Context context) {
        super(context);
        AppMethodBeat.i(43301);
        AppMethodBeat.o(43301);
    }

    /**
     * Host events: onDragStart when a drag begins, onEdgeDragStart for a blocked leftward swipe on
     * page 2, and isSwipeAllowed, which may return null.
     */
    public interface HomeViewPager2Callback {
        void onDragStart();

        void onEdgeDragStart();

        Boolean isSwipeAllowed();
    }

    /**
     * Only ever set to true in this class; once it is set, a down no longer re-enables pager
     * input.
     */
    public boolean hasMoved;
    /**
     * Makes sure the move branch fires onDragStart at most once per gesture on page 2.
     */
    private boolean dragNotified;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        Boolean isSwipeAllowed;
        AppMethodBeat.i(43289);
        // A null event skips all bookkeeping and is passed straight to the parent.
        if (motionEvent == null) {
            boolean onInterceptTouchEvent = super.onInterceptTouchEvent(motionEvent);
            AppMethodBeat.o(43289);
            return onInterceptTouchEvent;
        }
        int action = motionEvent.getAction();
        // Action 0 is ACTION_DOWN, 1 is ACTION_UP, 2 is ACTION_MOVE and 3 is ACTION_CANCEL.
        if (action == 0) {
            this.mDownPosX = motionEvent.getX();
            this.mDownPosY = motionEvent.getY();
            if (!this.hasMoved) {
                ViewPager2 viewPager2 = this.mViewPager2;
                if (viewPager2 != null) {
                    viewPager2.setUserInputEnabled(true);
                }
            }
            HomeViewPager2Callback homeViewPager2Callback = this.callback;
            // A null callback or a null answer counts as not allowed.
            this.swipeAllowedAtDown = (homeViewPager2Callback == null || (isSwipeAllowed = homeViewPager2Callback.isSwipeAllowed()) == null) ? false : isSwipeAllowed.booleanValue();
            this.edgeNotified = false;
            this.dragNotified = false;
        } else if (action == 1 || action == 3) {
            ViewPager2 viewPager22 = this.mViewPager2;
            if (viewPager22 != null) {
                viewPager22.setUserInputEnabled(false);
            }
            this.swipeAllowedAtDown = false;
        } else if (action == 2) {
            this.mMovePosX = motionEvent.getX();
            this.mMovePosY = motionEvent.getY();
            float abs = Math.abs(this.mMovePosX - this.mDownPosX);
            float abs2 = Math.abs(this.mMovePosY - this.mDownPosY);
            // Any movement at all counts, and on page 2 onDragStart fires once per gesture after
            // the move passes the touch slop.
            if (abs > ((float) 0) || abs2 > ((float) 0)) {
                // Either axis reaching the slop counts. With a slop of 16, dx=3 and dy=20 fires
                // the callback.
                if (this.mCurrentPage == 2 && !this.dragNotified && (abs >= ((float) getMTouchSlop()) || abs2 >= ((float) getMTouchSlop()))) {
                    this.dragNotified = true;
                    HomeViewPager2Callback homeViewPager2Callback2 = this.callback;
                    if (homeViewPager2Callback2 != null) {
                        homeViewPager2Callback2.onDragStart();
                    }
                }
                this.hasMoved = true;
            }
            ViewPager2 viewPager23 = this.mViewPager2;
            if (viewPager23 != null) {
                // Paging is only allowed for a mainly horizontal move past the touch slop.
                if (!canViewPagerTouch() || abs <= abs2 || abs < ((float) getMTouchSlop())) {
                    viewPager23.setUserInputEnabled(false);
                } else {
                    int currentPage = this.mCurrentPage;
                    if (currentPage == 2) {
                        boolean wasDisallowed = !this.swipeAllowedAtDown;
                        HomeViewPager2Callback homeViewPager2Callback5 = this.callback;
                        // True only if swiping was not allowed at down and the callback now
                        // returns exactly FALSE. A null callback or a null answer makes it false.
                        boolean stillDisallowed = wasDisallowed && Intrinsics.areEqual(homeViewPager2Callback5 != null ? homeViewPager2Callback5.isSwipeAllowed() : null, Boolean.FALSE);
                        // A positive move is a finger moving right; down at 100 and move at 150
                        // gives -50, so the drag is to the right.
                        boolean draggingRight = this.mDownPosX - this.mMovePosX < ((float) 0);
                        // On page 2, the pager takes input only for a rightward drag while swiping
                        // stays disallowed; every other case disables it.
                        if (draggingRight && stillDisallowed) {
                            viewPager23.setUserInputEnabled(true);
                        } else {
                            viewPager23.setUserInputEnabled(false);
                        }
                        // Swiping towards the left edge notifies the callback once per gesture.
                        if (!draggingRight && stillDisallowed && !this.edgeNotified) {
                            this.edgeNotified = true;
                            HomeViewPager2Callback homeViewPager2Callback6 = this.callback;
                            if (homeViewPager2Callback6 != null) {
                                homeViewPager2Callback6.onEdgeDragStart();
                            }
                        }
                    } else {
                        // Only page 0 blocks a drag, and only a rightward one. Down at 100 and
                        // move at 150 on page 0 disables input; the same drag on page 1 enables
                        // it.
                        boolean canPage = !(currentPage == 0 && this.mDownPosX - this.mMovePosX < ((float) 0));
                        if (canPage) {
                            viewPager23.setUserInputEnabled(true);
                        } else {
                            viewPager23.setUserInputEnabled(false);
                        }
                    }
                }
            }
        }
        // The decision is made through the pager's input flag, not by intercepting, so the
        // parent's own result is returned.
        boolean onInterceptTouchEvent2 = super.onInterceptTouchEvent(motionEvent);
        AppMethodBeat.o(43289);
        return onInterceptTouchEvent2;
    }

    private final boolean canViewPagerTouch() {
        AppMethodBeat.i(43293);
        ViewPager2 viewPager2 = this.mViewPager2;
        boolean canScroll = false;
        if (viewPager2 != null) {
            // True when the pager is off item 0 or has any child views; false when there is no
            // pager.
            canScroll = viewPager2.getCurrentItem() != 0 || viewPager2.getChildCount() != 0;
        }
        AppMethodBeat.o(43293);
        return canScroll;
    }
}
