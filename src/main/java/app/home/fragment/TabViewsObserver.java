/*
 * Rebuilds the fragment's tab-view animator on every observed change, ignoring the value itself.
 */
package app.home.fragment;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.R$id;

import androidx.lifecycle.Observer;
import app.home.anim.ViewAnimUtils;

public final class TabViewsObserver implements Observer {
    public final HomeTabFragment fragment;

    public TabViewsObserver(HomeTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        HomeTabFragment fragment = this.fragment;
        AppMethodBeat.i(49750);
        AppMethodBeat.i(49662);
        // One animator covers the tab bar, the video list mask and the overlay together, with
        // TabHideCallback as its callback; each change replaces the stored animator with a new
        // one.
        fragment.tabViewsAnimator = ViewAnimUtils.createAnimator(new View[]{(ConstraintLayout) fragment.findCachedViewById(R$id.tab_layout),
                fragment.findCachedViewById(R$id.video_list_mast), fragment.overlayView}, TabHideCallback.INSTANCE);
        AppMethodBeat.o(49662);
        AppMethodBeat.o(49750);
    }
}
