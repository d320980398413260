/*
 * Global-layout callback that asks its AssistantFragment to report exposure after a layout pass,
 * but only while the fragment's RecyclerView is not scrolling.
 */
package app.assistant;

import android.view.ViewTreeObserver;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.jvm.internal.Intrinsics;

public final class ScrollIdleLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final AssistantFragment owner;

    public ScrollIdleLayoutListener(AssistantFragment assistantFragment) {
        this.owner = assistantFragment;
    }

    @Override
    public final void onGlobalLayout() {
        AssistantFragment assistantFragment = this.owner;
        AppMethodBeat.i(53799);
        Intrinsics.checkNotNullParameter(assistantFragment, "this$0");
        // Scroll state 0 is RecyclerView's idle state, so layout passes during a drag or fling do
        // not report.
        if (assistantFragment.getMRecyclerView().getScrollState() == 0) {
            assistantFragment.reportExposure();
        }
        AppMethodBeat.o(53799);
    }
}
