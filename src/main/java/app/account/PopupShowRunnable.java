/*
 * Places and shows the account screen's guide popup above an anchor view, meant to run after the
 * activity is posted to. It measures the popup content to learn its size, sets the popup's top so
 * its bottom meets the anchor's top, and shifts right for the two birthday guide layouts. The
 * computed position is stored on the popup before it is shown. It skips all work if the activity
 * or the anchor's context is already finishing or destroyed.
 */
package app.account;

import android.content.Context;
import android.view.View;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.account.MyAccountActivity;

import app.util2.CommonUtils;
import app.content.DensityUtils;
import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

public final class PopupShowRunnable implements Runnable {
    public final MyAccountActivity activity;
    public final View $anchorView;

    public PopupShowRunnable(MyAccountActivity activity, View view) {
        this.activity = activity;
        this.$anchorView = view;
    }

    @Override
    public final void run() {
        MyAccountActivity myAccountActivity = this.activity;
        View view = this.$anchorView;
        Objects.requireNonNull(myAccountActivity);
        AppMethodBeat.i(25805);
        // The runnable may run after the screen has closed, so a finishing or destroyed activity
        // returns before the popup is touched.
        if (myAccountActivity.isFinishing() || myAccountActivity.isDestroyed()) {
            AppMethodBeat.o(25805);
            return;
        }
        GuidePopupWindow guidePopup = myAccountActivity.guidePopup;
        Objects.requireNonNull(guidePopup);
        AppMethodBeat.i(41974);
        Intrinsics.checkNotNullParameter(view, "anchorView");
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Measuring with a zero spec (UNSPECIFIED) lets the content report its natural size, which
        // the offsets below need before the popup has been laid out.
        guidePopup.getContentView().measure(0, 0);
        View contentView = guidePopup.getContentView();
        Intrinsics.checkNotNullExpressionValue(contentView, "contentView");
        guidePopup.contentWidth = contentView.getMeasuredWidth();
        View contentView1 = guidePopup.getContentView();
        Intrinsics.checkNotNullExpressionValue(contentView1, "contentView");
        int height = guidePopup.contentHeight = contentView1.getMeasuredHeight();
        // The popup is shown above the anchor, shifted right for the birthday layouts.
        int x = location[0];
        // Example: an anchor at screen (100, 800) with content 120 px tall gives y = 680.
        int y = location[1] - height;
        int layoutRes = guidePopup.layoutRes;
        int shift;
        // The birthday guide layout moves 35 dp right and the gender and birthday layout 55 dp;
        // any other layout keeps the anchor's x.
        if (layoutRes != R.layout.birthday_guide_layout) {
            if (layoutRes == R.layout.gender_birthday_guide_layout) {
                shift = DensityUtils.dp2px(55.0F, null, 2);
                x += shift;
            }
        } else {
            shift = DensityUtils.dp2px(35.0F, null, 2);
            x += shift;
        }
        guidePopup.showY = y;
        guidePopup.showX = x;
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "anchorView.context");
        if (!CommonUtils.isContextDestroyed(context)) {
            // Gravity 0 makes x and y absolute screen offsets from the top-left corner.
            guidePopup.showAtLocation(view, 0, x, y);
        }
        AppMethodBeat.o(41974);
        AppMethodBeat.o(25805);
    }
}
