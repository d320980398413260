/*
 * Global-layout callback that has its OfficialMsgFragment report exposure after a layout pass. It
 * skips any pass that happens while the fragment's RecyclerView is scrolling.
 */
package app.message.notice;

import android.view.ViewTreeObserver;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.jvm.internal.Intrinsics;

public final class LayoutIdleListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final OfficialMsgFragment owner;

    public LayoutIdleListener(OfficialMsgFragment officialMsgFragment) {
        this.owner = officialMsgFragment;
    }

    @Override
    public final void onGlobalLayout() {
        AppMethodBeat.i(53922);
        OfficialMsgFragment officialMsgFragment = this.owner;
        Intrinsics.checkNotNullParameter(officialMsgFragment, "this$0");
        // Scroll state 0 is RecyclerView's idle state, so only a settled list reports exposure.
        if (officialMsgFragment.getRecyclerView().getScrollState() == 0) {
            officialMsgFragment.reportExposure();
        }
        AppMethodBeat.o(53922);
    }
}
