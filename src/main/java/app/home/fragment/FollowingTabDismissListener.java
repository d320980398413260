/*
 * PopupWindow dismiss listener that, once the popup closes, calls checkLoginRemind on the owning
 * HomeTabFragment with the anchor view captured at construction. Both are null-checked first, so a
 * null fragment or a null view throws before the call.
 */
package app.home.fragment;

import android.view.View;
import android.widget.PopupWindow;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.jvm.internal.Intrinsics;

public final class FollowingTabDismissListener implements PopupWindow.OnDismissListener {
    public final View anchorView;
    public final HomeTabFragment owner;

    public FollowingTabDismissListener(HomeTabFragment homeTabFragment, View view) {
        this.owner = homeTabFragment;
        this.anchorView = view;
    }

    @Override
    public final void onDismiss() {
        HomeTabFragment homeTabFragment = this.owner;
        View view = this.anchorView;
        int i = HomeTabFragment.DEFAULT_INDEX;
        AppMethodBeat.i(49717);
        Intrinsics.checkNotNullParameter(homeTabFragment, "this$0");
        Intrinsics.checkNotNullParameter(view, "$view");
        homeTabFragment.checkLoginRemind(view);
        AppMethodBeat.o(49717);
    }
}
