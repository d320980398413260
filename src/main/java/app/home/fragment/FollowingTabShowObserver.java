/*
 * Observer that, on any emitted value, makes the owning HomeTabFragment's tab layout and video
 * list mast visible again; the value itself is ignored. Both views come from findViewCached, and
 * setVisibility(0) is View.VISIBLE.
 */
package app.home.fragment;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.R$id;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.Observer;

public final class FollowingTabShowObserver implements Observer {

    public final HomeTabFragment owner;

    @Override // v.a.e.a.c
    public final void onChanged(Object obj) {
        HomeTabFragment homeTabFragment = this.owner;
        int i = HomeTabFragment.DEFAULT_INDEX;
        AppMethodBeat.i(49737);
        Intrinsics.checkNotNullParameter(homeTabFragment, "this$0");
        ((ConstraintLayout) homeTabFragment.findViewCached(R$id.tab_layout)).setVisibility(0);
        homeTabFragment.findViewCached(R$id.video_list_mast).setVisibility(0);
        AppMethodBeat.o(49737);
    }

    public FollowingTabShowObserver(HomeTabFragment homeTabFragment) {
        this.owner = homeTabFragment;
    }
}
