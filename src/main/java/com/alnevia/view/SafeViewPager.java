/*
 * Guards ViewPager touch handling. A pager without content reports every touch as neither
 * intercepted nor consumed. An IllegalArgumentException thrown by the pager's own handling yields
 * false instead of propagating.
 */
package com.alnevia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class SafeViewPager extends ViewPager {

    public SafeViewPager(Context context) {
        super(context);
    }

    public SafeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean hasContent() {
        AppMethodBeat.i(26083);
        // Content exists when a page other than the first is current or any child view is
        // attached. An empty pager at item 0 therefore reports false.
        boolean hasContent = getCurrentItem() != 0 || getChildCount() != 0;
        AppMethodBeat.o(26083);
        return hasContent;
    }

    // An IllegalArgumentException from the pager is swallowed and the event reported as not handled.
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        AppMethodBeat.i(26071);
        boolean intercepted = false;
        if( hasContent() ) {
                AppMethodBeat.i(26075);
            try {
                intercepted = super.onInterceptTouchEvent(ev);
            } catch (IllegalArgumentException ex) {
                intercepted = false;
            }
            AppMethodBeat.o(26075);
        }
        AppMethodBeat.o(26071);
        return intercepted;
    }

    /**
     * This mirrors onInterceptTouchEvent for the touch stream itself. With no content, or when the
     * pager throws IllegalArgumentException, the event is reported as not consumed.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        AppMethodBeat.i(26077);
        boolean consumed = false;
        if( hasContent() ) {
                AppMethodBeat.i(26081);
            try {
                consumed = super.onTouchEvent(ev);
            } catch (IllegalArgumentException ex) {
                consumed = false;
            }
            AppMethodBeat.o(26081);
        }
        AppMethodBeat.o(26077);
        return consumed;
    }
}
