/*
 * Brings the series list to one episode. It searches the adapter data for the item whose docId
 * equals the stored id, scrolls the fragment's RecyclerView so that item sits at the top, then
 * passes the id to the adapter as the selected one. Selection is set even when the search finds
 * nothing, so an id that matches no row's docId leaves every row unhighlighted.
 */
package app.slide.series;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.R;
import com.alnevia.data.beans.BaseFlowItem;
import com.alnevia.data.beans.ZalsaViaItem;
import com.alnevia.video.norteria.slideuplist.SlideSeriesListFragment;
import com.alnevia.view.adapter.BaseQuickViewHolder;

import com.alnevia.view.adapter.BaseQuickAdapter;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SeriesScrollRunnable implements Runnable {
    public final SlideSeriesListFragment fragment;
    public final String item_id;

    public SeriesScrollRunnable(SlideSeriesListFragment slideSeriesListFragment, String str) {
        this.fragment = slideSeriesListFragment;
        this.item_id = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AppMethodBeat.i(33014);
        List<BaseFlowItem> data = this.fragment.requireAdapter().data;
        Intrinsics.d(data, "adapter.data");
        int last = data.size() - 1;
        // -1 marks "no match"; with an empty list, last is -1, the loop is skipped, and no scroll
        // happens.
        int i2 = -1;
        // index of the last item whose docId matches
        if (last >= 0) {
            int index = 0;
            while (true) {
                BaseFlowItem item = data.get(index);
                // Items that are not ZalsaViaItem are compared using a null docId.
                ZalsaViaItem zalsaViaItem = item instanceof ZalsaViaItem ? (ZalsaViaItem) item : null;
                if (TextUtils.equals(this.item_id, zalsaViaItem != null ? zalsaViaItem.docId : null)) {
                    // Each match overwrites i2 without leaving the loop; with matches at positions
                    // 1 and 4, the scroll goes to 4.
                    i2 = index;
                }
                if (index == last) {
                    break;
                }
                index++;
            }
        }
        if (i2 >= 0) {
            // If the RecyclerView is not found, or its layout manager is not a
            // LinearLayoutManager, the scroll is skipped without error.
            RecyclerView recyclerView = (RecyclerView) this.fragment.findViewCached(R.id.recycle_view);
            RecyclerView.LayoutManager layoutManager = recyclerView != null ? recyclerView.getLayoutManager() : null;
            LinearLayoutManager linearLayoutManager = layoutManager instanceof LinearLayoutManager ? (LinearLayoutManager) layoutManager : null;
            if (linearLayoutManager != null) {
                // Offset 0 puts the item's start edge at the list's start edge.
                linearLayoutManager.scrollToPositionWithOffset(i2, 0);
            }
        }
        BaseQuickAdapter<BaseFlowItem, BaseQuickViewHolder> requireAdapter = this.fragment.requireAdapter();
        SlideSeriesAdapter adapter;
        if (requireAdapter instanceof SlideSeriesAdapter) {
            adapter = (SlideSeriesAdapter) requireAdapter;
        } else {
            adapter = null;
        }
        if (adapter != null) {
            // This rebinds every row, so the selection frame moves to the matching episode.
            adapter.setSelectedDocId(this.item_id);
        }
        AppMethodBeat.o(33014);
    }
}
