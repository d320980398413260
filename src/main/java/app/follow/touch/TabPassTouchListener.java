/*
 * Touch listener that hides the tab view's child tab and refreshes its arrow icon on every touch
 * event, but leaves the event unconsumed.
 */
package app.follow.touch;

import android.view.MotionEvent;
import android.view.View;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.follow2.view.FollowingChildTabView;

import kotlin.jvm.internal.Intrinsics;

public final class TabPassTouchListener implements View.OnTouchListener {
    public final FollowingChildTabView tabView;

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent event) {
        FollowingChildTabView tabView = this.tabView;
        int tabType = FollowingChildTabView.DEFAULT_TAB_TYPE;
        AppMethodBeat.i(52061);
        Intrinsics.checkNotNullParameter(tabView, "this$0");
        View childTab = tabView.childTab;
        if (childTab != null) {
            childTab.setVisibility(8);
        }
        // The arrow refresh runs even when there is no child tab to hide.
        tabView.updateArrowDrawable();
        AppMethodBeat.o(52061);
        // Returning false lets the touch continue to the view's other handlers, unlike
        // TabHideTouchListener, which consumes it.
        return false;
    }

    public TabPassTouchListener(FollowingChildTabView tabView) {
        this.tabView = tabView;
    }
}
