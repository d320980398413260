/*
 * Ties the flow view's auto-scroll to the page header: each callback expands the app bar when
 * state is 0 and collapses it for any other state. The app bar is looked up through the fragment's
 * view cache on every call.
 */
package app.me.listeners;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.R;
import com.alnevia.view.flowview.ZalsaViaView;

public final class FlowScrollListener implements ZalsaViaView.AutoScrollListener {
    public final MePageFragment homeFragment;

    public FlowScrollListener(MePageFragment mePageFragment) {
        this.homeFragment = mePageFragment;
    }

    @Override
    public final void onAutoScroll(RecyclerView recyclerView, int state) {
        int i = MePageFragment.defaultTab;
        AppMethodBeat.i(55004);
        AppBarLayout appBarLayout = (AppBarLayout) this.homeFragment.findViewCached(R.id.app_bar_layout);
        // If the lookup returns null, the callback does nothing instead of throwing.
        if (appBarLayout != null) {
            // For example, state 0 gives setExpanded(true), and state 1 or 2 gives
            // setExpanded(false).
            appBarLayout.setExpanded(state == 0);
        }
        AppMethodBeat.o(55004);
    }
}
