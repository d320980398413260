/*
 * Scroll listener that tells the special-effect edit layout to report its visible items each time
 * the list comes to rest. Scrolling itself triggers nothing, because onScrolled only opens and
 * closes its trace section.
 */
package app.upload.effects.specialeffect;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.specialeffect.SpecialEffectEditLayout;

public class SpecialEffectScrollListener extends RecyclerView.OnScrollListener {
    public final SpecialEffectEditLayout editLayout;

    public SpecialEffectScrollListener(SpecialEffectEditLayout editLayout) {
        this.editLayout = editLayout;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        AppMethodBeat.i(33723);
        // onScrollIdle runs once per scroll, when it
        // stops, not for every frame.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            SpecialEffectEditLayout layout = this.editLayout;
            int marker = SpecialEffectEditLayout.DEFAULT_VALUE;
            AppMethodBeat.i(34090);
            layout.reportVisibleItems();
            AppMethodBeat.o(34090);
        }
        AppMethodBeat.o(33723);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        AppMethodBeat.i(33726);
        AppMethodBeat.o(33726);
    }
}
