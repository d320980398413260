/*
 * Hides the tab bar and the video list mask on every observed change, ignoring the value itself.
 */
package app.home.fragment;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.R$id;

import androidx.lifecycle.Observer;

public final class HideTabsObserver implements Observer {
    public final HomeTabFragment fragment;

    public HideTabsObserver(HomeTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        HomeTabFragment fragment = this.fragment;
        AppMethodBeat.i(49734);
        ((ConstraintLayout) fragment.findCachedViewById(R$id.tab_layout)).setVisibility(4);
        fragment.findCachedViewById(R$id.video_list_mast).setVisibility(4);
        AppMethodBeat.o(49734);
    }
}
