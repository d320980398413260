/*
 * Collapses or expands the host fragment's app bar whenever the ZalsaViaView list reports an
 * auto-scroll state.
 */
package app.account.profile;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.R$id;
import com.alnevia.view.flowview.ZalsaViaView;

public final class AppBarScrollListener implements ZalsaViaView.AutoScrollListener {

    public final BaseAccountFragment host;

    public AppBarScrollListener(BaseAccountFragment host) {
        this.host = host;
    }

    @Override
    public final void onAutoScroll(RecyclerView recyclerView, int state) {
        AppMethodBeat.i(45369);
        final AppBarLayout appBarLayout = (AppBarLayout) host.getCachedView(R$id.app_bar_layout);
        // State 0 expands the bar and any other state collapses it; if the cached view is not
        // found, nothing happens.
        if (appBarLayout != null)
            appBarLayout.setExpanded(state == 0);
        AppMethodBeat.o(45369);
    }
}
