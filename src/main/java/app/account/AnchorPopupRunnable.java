package app.account;

import android.content.Context;
import android.view.View;

import app.util.ContextUtils;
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
        // Runs later than it was posted, so the activity may be finishing by now; showing a window
        // then would fail.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            GuidePopupWindow popup = activity.guidePopup;
            AppMethodBeat.i(50906);
            int[] location = new int[2];
            anchorView.getLocationOnScreen(location);
            // A zero spec is UNSPECIFIED, so the content reports its natural size before it is
            // shown.
            popup.getContentView().measure(0, 0);
            popup.width = popup.getContentView().getMeasuredWidth();
            int height = popup.height = popup.getContentView().getMeasuredHeight();
            // Places the popup right above the anchor view
            int x = location[0];
            // Becomes negative when the anchor sits less than one popup height below the top of
            // the screen.
            int y = location[1] - height;
            int layoutId = popup.layoutId;
            // Only the two guide layouts get a fixed rightward dp offset; any other layout stays
            // aligned to the anchor's left edge.
            if (layoutId != R.layout.birthday_guide_layout) {
                if (layoutId == R.layout.gender_birthday_guide_layout) {
                    x += DisplayUtils.dp2px(55.0F, null, 2);
                }
            } else {
                x += DisplayUtils.dp2px(35.0F, null, 2);
            }
            popup.y = y;
            popup.x = x;
            Context context = anchorView.getContext();
            if (!ContextUtils.isContextInvalid(context)) {
                // Gravity 0 makes x and y absolute screen coordinates.
                popup.showAtLocation(anchorView, 0, x, y);
            }
            AppMethodBeat.o(50906);
            AppMethodBeat.o(36074);
        } else {
            AppMethodBeat.o(36074);
        }
    }
}
