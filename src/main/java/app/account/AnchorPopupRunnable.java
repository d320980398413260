/*
 * Shows the activity's guide popup directly above an anchor view, using the view's on-screen
 * position. Nothing happens if the activity is finishing or destroyed. Otherwise the popup's
 * content is measured to size the window, shifted right for two specific guide layouts, given its
 * offsets and shown at those coordinates.
 */
package app.account;

import android.content.Context;
import android.view.View;

import app.util2.CommonUtils;
import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.account.MyAccountActivity;

import app.util4.DisplayUtils;

public final class AnchorPopupRunnable implements Runnable {
    public final MyAccountActivity activity;
    public final View anchorView;

    public AnchorPopupRunnable(MyAccountActivity myAccountActivity, View view) {
        this.activity = myAccountActivity;
        this.anchorView = view;
    }

    @Override
    public final void run() {
        MyAccountActivity activity = this.activity;
        View anchorView = this.anchorView;
        AppMethodBeat.i(36074);
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            GuidePopup popup = activity.guidePopup;
            AppMethodBeat.i(50906);
            int[] location = new int[2];
            anchorView.getLocationOnScreen(location);
            // measure(0, 0) passes UNSPECIFIED specs, so the content reports its natural size. The
            // height must be known before the y position can be derived.
            popup.getContentView().measure(0, 0);
            popup.setWidth(popup.getContentView().getMeasuredWidth());
            int height = popup.getContentView().getMeasuredHeight();
            popup.setHeight(height);
            // Places the popup right above the anchor view
            int x = location[0];
            // Example: an anchor whose top is at y 800 and a popup 120 px tall give y 680, so the
            // popup's bottom edge meets the anchor's top.
            int y = location[1] - height;
            int layoutId = popup.getLayoutRes();
            // Only the two birthday guide layouts move right, by 35 dp or 55 dp; any other layout
            // keeps the anchor's left edge as x.
            if (layoutId != R.layout.birthday_guide_layout) {
                if (layoutId == R.layout.gender_birthday_guide_layout) {
                    x += DisplayUtils.INSTANCE.dpToPx(55.0F);
                }
            } else {
                x += DisplayUtils.INSTANCE.dpToPx(35.0F);
            }
            popup.setYOffset(y);
            popup.setXOffset(x);
            Context context = anchorView.getContext();
            // The context is checked again because the view's context can be torn down even when
            // the activity fields above looked alive.
            if (!CommonUtils.isActivityDestroyed(context)) {
                popup.showAtLocation(anchorView, 0, x, y);
            }
            AppMethodBeat.o(50906);
            AppMethodBeat.o(36074);
        } else {
            AppMethodBeat.o(36074);
        }
    }
}
