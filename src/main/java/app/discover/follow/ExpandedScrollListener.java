/*
 * Auto-scroll listener for the flow view that expands the app bar when the reported value is 0 and
 * collapses it for any other value.
 */
package app.discover.follow;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.view.flowview.ZalsaViaView;

public final class ExpandedScrollListener implements ZalsaViaView.AutoScrollListener {
    public final AppBarLayout appBarLayout;

    public ExpandedScrollListener(AppBarLayout appBarLayout2) {
        this.appBarLayout = appBarLayout2;
    }

    @Override
    public final void onAutoScroll(RecyclerView recyclerView, int i) {
        boolean z;
        AppMethodBeat.i(29835);
        AppBarLayout appBarLayout2 = this.appBarLayout;
        if (i == 0) {
            z = true;
        } else {
            z = false;
        }
        // The value maps straight to the expanded flag. For example, 0 gives true and expands,
        // while 5 gives false and collapses.
        appBarLayout2.setExpanded(z);
        AppMethodBeat.o(29835);
    }
}
