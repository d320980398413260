/*
 * Lets scrolling of the video pager be switched off at run time. While scrollEnabled is true,
 * touch interception and touch handling go straight to ViewPager2ParentView. While it is false,
 * both paths turn off user input on the inner ViewPager2 and report the event as unhandled. Both
 * touch overrides also catch an IllegalArgumentException from the parent logic and return false.
 */
package com.alnevia.video.playvideo.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager2.widget.ViewPager2;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.view.ViewPager2ParentView;

import kotlin.jvm.internal.Intrinsics;

public final class PlayVideoViewPagerHost extends ViewPager2ParentView {
    /**
     * Read on every intercepted and delivered touch event; it starts true, so the pager scrolls
     * until setEnableScroll(false) is called.
     */
    public boolean scrollEnabled = true;

    public final void setEnableScroll(boolean enable) {
        this.scrollEnabled = enable;
    }

    public PlayVideoViewPagerHost(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        AppMethodBeat.i(31396);
        AppMethodBeat.o(31396);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        boolean result;
        AppMethodBeat.i(31385);
        try {
            if (this.scrollEnabled) {
                result = super.onInterceptTouchEvent(motionEvent);
            } else {
                // Turning off user input on the inner pager stops it from scrolling through its
                // own touch handling; getMViewPager2 may return null, and then only the false
                // return applies.
                ViewPager2 mViewPager2 = getMViewPager2();
                if (mViewPager2 != null) {
                    mViewPager2.setUserInputEnabled(false);
                }
                result = false;
            }
            AppMethodBeat.o(31385);
            return result;
        } catch (IllegalArgumentException e) {
            // A failing event is logged and treated as not intercepted, and the exit trace marker
            // is still recorded before returning.
            e.printStackTrace();
            AppMethodBeat.o(31385);
            return false;
        }
    }

    public PlayVideoViewPagerHost(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        AppMethodBeat.i(31404);
        AppMethodBeat.o(31404);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        boolean result;
        AppMethodBeat.i(31390);
        try {
            if (this.scrollEnabled) {
                result = super.onTouchEvent(motionEvent);
            } else {
                ViewPager2 mViewPager2 = getMViewPager2();
                if (mViewPager2 != null) {
                    mViewPager2.setUserInputEnabled(false);
                }
                result = false;
            }
            AppMethodBeat.o(31390);
            return result;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            AppMethodBeat.o(31390);
            return false;
        }
    }

    public PlayVideoViewPagerHost(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        AppMethodBeat.i(31400);
        AppMethodBeat.o(31400);
    }
}
