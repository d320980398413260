/*
 * Removes a history row when its remove icon is tapped, then has the activity refresh how the
 * history area is shown; taps on any other child view of the row are ignored.
 */
package app.search;

import android.view.View;

import com.alnevia.view.adapter.BaseQuickAdapter;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.search.SearchActivity;
import com.alnevia.view.adapter.BaseQuickViewHolder;

import java.util.List;

public final class HistoryRemoveClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    public final SearchActivity activity;

    public HistoryRemoveClickListener(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override // app.follow.diff.BaseQuickAdapter.OnItemChildClickListener
    public final void onItemChildClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
        List list;
        AppMethodBeat.i(44397);
        if (view != null && view.getId() == R.id.iv_remove) {
            BaseQuickAdapter baseQuickAdapter2 = this.activity.historyAdapter;
            // A missing adapter or data list counts as size 0, so the index check below fails and
            // nothing is removed.
            int size = (baseQuickAdapter2 == null || (list = baseQuickAdapter2.data) == null) ? 0 : list.size();
            if (i < size) {
                BaseQuickAdapter baseQuickAdapter3 = this.activity.historyAdapter;
                if (baseQuickAdapter3 != null) {
                    baseQuickAdapter3.remove(i);
                }
            }
            // The visibility refresh runs after every remove-icon tap, even when the index was out
            // of range and nothing was removed.
            AppMethodBeat.i(44371);
            this.activity.refreshHistoryVisibility();
            AppMethodBeat.o(44371);
        }
        AppMethodBeat.o(44397);
    }
}
