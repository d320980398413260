/*
 * Watches the effect timeline's RecyclerView and asks the edit layout to report its visible items
 * once a scroll comes to rest. Movement during the scroll is ignored, so a report is made once per
 * settled gesture and not on every frame.
 */
package app.specialeffect;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.specialeffect.SpecialEffectEditLayout;

public class TimelineScrollListener extends RecyclerView.OnScrollListener {
    public final SpecialEffectEditLayout editLayout;

    public TimelineScrollListener(SpecialEffectEditLayout specialEffectEditLayout) {
        this.editLayout = specialEffectEditLayout;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        AppMethodBeat.i(23533);
        // The layout is told only once scrolling,
        // including a fling, has stopped.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            AppMethodBeat.i(24311);
            this.editLayout.reportVisibleItems();
            AppMethodBeat.o(24311);
        }
        AppMethodBeat.o(23533);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Per-frame scroll deltas trigger nothing; only the idle transition reports.
        AppMethodBeat.i(23535);
        AppMethodBeat.o(23535);
    }
}
