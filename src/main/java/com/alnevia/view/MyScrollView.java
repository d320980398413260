/*
 * A scroll view that, when given a listener, keeps the hosting activity's guide popup in step with
 * the scrolled content. On each scroll change it casts the listener to ScrollListener to reach its
 * $activity. While that activity's guide popup is showing, it shifts the popup's y offset by the
 * distance between the new scroll top and the activity's savedScrollY.
 */
package com.alnevia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.PopupWindow;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.account.MyAccountActivity;

import app.account.ScrollListener;
import app.account.GuidePopup;

import java.util.Objects;

public final class MyScrollView extends SafeScrollView {
    /**
     * Must be a ScrollListener at runtime. onScrollChanged casts it, so any other implementation
     * fails with ClassCastException on the first scroll.
     */
    public OnScrollListener scrollListener;

    /**
     * Has no methods; only the runtime type of the listener that is set matters.
     */
    public interface OnScrollListener {
    }

    /**
     * Bit 2 of mask replaces attributeSet with null, and bit 4 replaces defStyleAttr with 0. The shorter
     * constructors pass 6 or 4 to use these defaults.
     */
    public MyScrollView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
        AppMethodBeat.i(43523);
        AppMethodBeat.o(43523);
    }

    public MyScrollView(Context context) {
        this(context, null, 0, 6);
    }

    public MyScrollView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4);
    }

    public MyScrollView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        AppMethodBeat.i(43518);
        AppMethodBeat.o(43518);
    }

    public final void setOnScrollListener(OnScrollListener onScrollListener) {
        AppMethodBeat.i(43511);
        this.scrollListener = onScrollListener;
        AppMethodBeat.o(43511);
    }

    @Override
    public void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
        AppMethodBeat.i(43514);
        super.onScrollChanged(left, top, oldLeft, oldTop);
        if (this.scrollListener != null) {
            MyAccountActivity myAccountActivity = ((ScrollListener) this.scrollListener).$activity;
            // Throws NullPointerException if the listener holds no activity.
            Objects.requireNonNull(myAccountActivity);
            AppMethodBeat.i(25790);
            PopupWindow popupWindow = myAccountActivity.guidePopup;
            if (popupWindow != null && popupWindow.isShowing()) {
                // Keep the popup attached to its anchor while the content scrolls
                GuidePopup guidePopup = myAccountActivity.guidePopup;
                // Measured from savedScrollY, not from oldTop, and savedScrollY is not changed
                // here. For example, savedScrollY 100 and top 140 give 40, so the popup's y offset
                // drops by 40.
                int scrollDelta = top - myAccountActivity.savedScrollY;
                Objects.requireNonNull(guidePopup);
                AppMethodBeat.i(41978);
                // The x offset, width and height are passed back unchanged, so only the vertical
                // position moves.
                guidePopup.update(guidePopup.getXOffset(), guidePopup.getYOffset() - scrollDelta,
                        guidePopup.getWidth(), guidePopup.getHeight());
                AppMethodBeat.o(41978);
            }
            AppMethodBeat.o(25790);
        }
        AppMethodBeat.o(43514);
    }
}
