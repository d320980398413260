/*
 * Ties the app bar's expanded state to the auto-scroll callbacks of a ZalsaViaView list.
 */
package app.topic.discover.listeners;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.view.flowview.ZalsaViaView;

import kotlin.jvm.internal.Intrinsics;

public final class AppBarScrollListener implements ZalsaViaView.AutoScrollListener {
    public final AppBarLayout appBarLayout;

    public AppBarScrollListener(AppBarLayout appBarLayout) {
        this.appBarLayout = appBarLayout;
    }

    @Override
    public final void onAutoScroll(RecyclerView recyclerView, int i) {
        AppBarLayout appBarLayout = this.appBarLayout;
        AppMethodBeat.i(39934);
        Intrinsics.checkNotNullParameter(appBarLayout, "$app_bar_layout");
        // An int argument of 0 expands the app bar, and any other value collapses it: for example,
        // 1 and -1 both give setExpanded(false).
        appBarLayout.setExpanded(i == 0);
        AppMethodBeat.o(39934);
    }
}
