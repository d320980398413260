/*
 * Scroll listener for a MakeupFragment list that asks the fragment to recompute its span count
 * whenever the list comes to rest.
 */
package app.beauty.panel.observe;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.jvm.internal.Intrinsics;

public final class IdleScrollListener extends RecyclerView.OnScrollListener {
    public final MakeupFragment fragment;

    public IdleScrollListener(MakeupFragment makeupFragment) {
        this.fragment = makeupFragment;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
    public void onScrollStateChanged(RecyclerView recyclerView, int i) {
        AppMethodBeat.i(34807);
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        // The span count is recomputed once
        // scrolling settles, not during drags or flings.
        if (i == RecyclerView.SCROLL_STATE_IDLE) {
            this.fragment.updateSpanCount();
        }
        AppMethodBeat.o(34807);
    }
}
