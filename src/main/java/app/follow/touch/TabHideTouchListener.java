/*
 * Touch listener that hides the tab view's child tab and refreshes its arrow icon on every touch
 * event, then consumes the event.
 */
package app.follow.touch;

import android.view.MotionEvent;
import android.view.View;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.follow2.view.FollowingChildTabView;

import kotlin.jvm.internal.Intrinsics;

public final class TabHideTouchListener implements View.OnTouchListener {
    public final FollowingChildTabView tabView;

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent event) {
        FollowingChildTabView tabView = this.tabView;
        int tabType = FollowingChildTabView.DEFAULT_TAB_TYPE;
        AppMethodBeat.i(52059);
        Intrinsics.checkNotNullParameter(tabView, "this$0");
        View childTab = tabView.childTab;
        if (childTab != null) {
            // 8 is View.GONE, so the child tab also stops taking layout space; a null child tab is
            // skipped.
            childTab.setVisibility(8);
        }
        tabView.updateArrowDrawable();
        AppMethodBeat.o(52059);
        // Returning true consumes the touch, so other handlers never see it.
        return true;
    }

    public TabHideTouchListener(FollowingChildTabView tabView) {
        this.tabView = tabView;
    }
}
