/*
 * A ViewPager for banners whose touch handling can be switched off. When scrolling is disabled, or
 * when the pager is at item 0 with no child views, both touch hooks return false and leave the
 * gesture unhandled; otherwise SafeViewPager handles the event.
 */
package com.alnevia.view.banner.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.view.SafeViewPager;

import miui.common.log.LogRecorder;

public class BannerViewPager extends SafeViewPager {
    /**
     * Both touch hooks read this on every event, so a change made through setScrollable applies
     * from the next event.
     */
    public boolean scrollable = true;

    public BannerViewPager(Context context) {
        super(context);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        AppMethodBeat.i(26769);
        if (scrollable) {
            // An empty pager still at item 0 has nothing to drag, so the event is declined before
            // the superclass sees it.
            if (getCurrentItem() == 0 && getChildCount() == 0) {
                AppMethodBeat.o(26769);
                return false;
            } else {
                try {
                    boolean onTouchEvent = super.onTouchEvent(ev);
                    AppMethodBeat.o(26769);
                    return onTouchEvent;
                } catch (Exception e) {
                    LogRecorder.e(6, "BannerViewPager", "onTouchEvent", e);
                    AppMethodBeat.o(26769);
                    return false;
                }
            }
        } else {
            AppMethodBeat.o(26769);
            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        AppMethodBeat.i(26773);
        if (scrollable) {
            if (getCurrentItem() == 0 && getChildCount() == 0) {
                AppMethodBeat.o(26773);
                return false;
            } else {
                boolean onInterceptTouchEvent = super.onInterceptTouchEvent(ev);
                AppMethodBeat.o(26773);
                return onInterceptTouchEvent;
            }
        } else {
            AppMethodBeat.o(26773);
            return false;
        }
    }

    public void setScrollable(boolean scrollable2) {
        this.scrollable = scrollable2;
    }
}
