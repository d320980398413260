/*
 * Keeps the list fragment's single selected shot in step with selection events. Each event clears
 * the fragment's flag, which stops ValnoLioListLoadObserver from preselecting again. If a
 * different shot was selected before, the old shot's selected mark is cleared and its row is
 * redrawn. The event's shot then becomes the fragment's current shot.
 */
package app.upload.valnolio;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.valnolio.VideoValnoLioListFragment;
import com.alnevia.video.upload.valnolio.bean.ValnoLio;
import com.alnevia.view.adapter.BaseQuickViewHolder;

import com.alnevia.view.adapter.BaseQuickAdapter;

import java.util.List;

import common.core.event.EventBus;

import kotlin.jvm.internal.Intrinsics;

public final class ValnoLioSelectionObserver implements EventBus.Observer<ValnoLio> {
    public final VideoValnoLioListFragment owner;

    public ValnoLioSelectionObserver(VideoValnoLioListFragment videoValnoLioListFragment) {
        this.owner = videoValnoLioListFragment;
    }

    @Override // lib.common.event.EventBus.Observer
    public final void onChanged(ValnoLio valnoLio) {
        int i;
        VideoValnoLioListFragment videoValnoLioListFragment = this.owner;
        ValnoLio valnoLio3 = valnoLio;
        VideoValnoLioListFragment.Companion companion = VideoValnoLioListFragment.Companion;
        AppMethodBeat.i(46734);
        Intrinsics.checkNotNullParameter(videoValnoLioListFragment, "this$0");
        // The flag is cleared on every event, including a null one or a repeat of the same shot.
        videoValnoLioListFragment.flag = false;
        ValnoLio valnoLio4 = videoValnoLioListFragment.valnoLio;
        // Deselect the previously selected shot if another one was chosen.
        if (!(valnoLio4 == null || Intrinsics.areEqual(valnoLio4, valnoLio3))) {
            BaseQuickAdapter<ValnoLio, BaseQuickViewHolder> adapter = videoValnoLioListFragment.adapter;
            List currentList;
            // With no adapter or no data, the index is set to -1 and no row is redrawn.
            if (adapter == null || (currentList = adapter.data) == null) {
                i = -1;
            } else {
                i = currentList.indexOf(valnoLio4);
            }
            // indexOf uses equals, so only a previous shot still in the adapter's data is changed.
            // For example, if it sits at index 3, its mark is cleared and only row 3 is notified.
            if (i > -1) {
                valnoLio4.selected = false;
                RecyclerView.Adapter adapter2 = videoValnoLioListFragment.adapter;
                if (adapter2 != null) {
                    adapter2.notifyItemChanged(i);
                }
            }
        }
        // The new value is stored even when it is null. A later event then skips the deselect step
        // because the previous shot is null.
        videoValnoLioListFragment.valnoLio = valnoLio3;
        AppMethodBeat.o(46734);
    }
}
