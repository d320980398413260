/*
 * Scrolls the slide-series list to the item whose docId matches a given id and marks that id as
 * selected in the adapter. It scans the adapter's data and keeps the index of the last
 * ZalsaViaItem whose docId is equal. If one is found, it aligns that position to the top of the
 * RecyclerView through its LinearLayoutManager. The selected id is set on a SlideSeriesAdapter
 * even when nothing matched.
 */
package app.series.list;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alnevia.view.adapter.BaseQuickAdapter;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.R;
import com.alnevia.data.beans.BaseFlowItem;
import com.alnevia.data.beans.ZalsaViaItem;
import com.alnevia.view.adapter.BaseQuickViewHolder;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ScrollToItemTask implements Runnable {

    public final SlideSeriesFragment fragment;
    public final String docId;

    public ScrollToItemTask(SlideSeriesFragment slideSeriesFragment, String docId) {
        this.fragment = slideSeriesFragment;
        this.docId = docId;
    }

    @Override
    public final void run() {
        SlideSeriesFragment slideSeriesFragment = this.fragment;
        String docId = this.docId;
        AppMethodBeat.i(42151);
        Intrinsics.checkNotNullParameter(slideSeriesFragment, "this$0");
        List<BaseFlowItem> list = slideSeriesFragment.getAdapter2().data;
        Intrinsics.checkNotNullExpressionValue(list, "adapter.data");
        int size = list.size();
        // -1 means no match, and it stays -1 for an empty list.
        int position = -1;
        // the last item with a matching doc id wins
        for (int index = 0; index < size; index++) {
            BaseFlowItem baseFlowItem = list.get(index);
            ZalsaViaItem zalsaViaItem = baseFlowItem instanceof ZalsaViaItem ? (ZalsaViaItem) baseFlowItem : null;
            // TextUtils.equals treats two nulls as equal. A null docId therefore matches entries
            // that are not ZalsaViaItem and items whose docId is null.
            if (TextUtils.equals(docId, zalsaViaItem != null ? zalsaViaItem.docId : null)) {
                position = index;
            }
        }
        if (position >= 0) {
            RecyclerView recyclerView = (RecyclerView) slideSeriesFragment._$_findCachedViewById(R.id.recycle_view);
            LinearLayoutManager linearLayoutManager = null;
            RecyclerView.LayoutManager layoutManager = recyclerView != null ? recyclerView.getLayoutManager() : null;
            if (layoutManager instanceof LinearLayoutManager) {
                linearLayoutManager = (LinearLayoutManager) layoutManager;
            }
            if (linearLayoutManager != null) {
                // Offset 0 puts the item's top edge at the list's top. For example, a match at
                // index 5 becomes the first visible row if the list can scroll that far.
                linearLayoutManager.scrollToPositionWithOffset(position, 0);
            }
        }
        BaseQuickAdapter<BaseFlowItem, BaseQuickViewHolder> adapter = slideSeriesFragment.getAdapter2();
        SlideSeriesAdapter slideSeriesAdapter = null;
        if (adapter instanceof SlideSeriesAdapter) {
            slideSeriesAdapter = (SlideSeriesAdapter) adapter;
        }
        if (slideSeriesAdapter != null) {
            // Runs whether or not a match was found and whether or not the scroll happened.
            slideSeriesAdapter.setSelectedDocId(docId);
        }
        AppMethodBeat.o(42151);
    }
}
