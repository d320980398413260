/*
 * Gives the flow view's empty-state content a bottom padding equal to the app bar's total scroll
 * range plus 40dp, so that content is not covered by the collapsible bar.
 */
package app.discover.follow;

import com.google.android.material.appbar.AppBarLayout;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.view.flowview.ZalsaViaView;

import app.content.DensityUtils;

public final class AppBarPaddingRunnable implements Runnable {
    public final AppBarLayout appBarLayout;
    public final ZalsaViaView flowView;

    public AppBarPaddingRunnable(AppBarLayout appBarLayout2, ZalsaViaView zalsaViaView) {
        this.appBarLayout = appBarLayout2;
        this.flowView = zalsaViaView;
    }

    @Override
    public final void run() {
        AppMethodBeat.i(29843);
        ZalsaViaView zalsaViaView = this.flowView;
        // The range is read when the runnable runs, not when it is built, so the padding follows
        // the app bar's height at that moment.
        int totalScrollRange = this.appBarLayout.getTotalScrollRange();
        // Keep the empty view clear of the collapsible app bar plus 40dp
        int paddingBottom = DensityUtils.dpToPxWithDefaults$default(40.0F, null, 2) + totalScrollRange;
        AppMethodBeat.i(26413);
        // Only bottom padding is set, and start, top and end are reset to 0. Example: a 300px
        // scroll range plus 40dp at 3x density (120px) gives 420px.
        zalsaViaView.emptyLayout.contentView.setPaddingRelative(0, 0, 0, paddingBottom);
        AppMethodBeat.o(26413);
        AppMethodBeat.o(29843);
    }
}
