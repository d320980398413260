/*
 * Sets the bottom padding of the list inside a ZalsaViaView from the app bar's total scroll range.
 * Start, top and end padding are set to 0 at the same time.
 */
package app.topic.discover.listeners;

import com.google.android.material.appbar.AppBarLayout;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.view.flowview.ZalsaViaView;

import app.util4.DisplayUtils;

import kotlin.jvm.internal.Intrinsics;

public final class ZalsaViaPaddingRunnable implements Runnable {
    public final ZalsaViaView zalsaViaView;
    public final AppBarLayout appBarLayout;

    public ZalsaViaPaddingRunnable(ZalsaViaView zalsaViaView, AppBarLayout appBarLayout) {
        this.zalsaViaView = zalsaViaView;
        this.appBarLayout = appBarLayout;
    }

    @Override
    public final void run() {
        ZalsaViaView zalsaViaView = this.zalsaViaView;
        AppBarLayout appBarLayout = this.appBarLayout;
        AppMethodBeat.i(39928);
        Intrinsics.checkNotNullParameter(zalsaViaView, "$zalsaViaView");
        Intrinsics.checkNotNullParameter(appBarLayout, "$app_bar_layout");
        // Bottom padding covers the app bar's scroll range plus 40dp
        int totalScrollRange = appBarLayout.getTotalScrollRange();
        // Example: a 300px range, on a screen where 40dp converts to 120px, gives 420px of
        // padding.
        int i = DisplayUtils.dpToPx(40.0f) + totalScrollRange;
        AppMethodBeat.i(36682);
        zalsaViaView.recyclerView.setPaddingRelative(0, 0, 0, i);
        AppMethodBeat.o(36682);
        AppMethodBeat.o(39928);
    }
}
