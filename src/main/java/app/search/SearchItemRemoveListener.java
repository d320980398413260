/*
 * Removes one search history row when its remove icon is tapped, then refreshes whether the
 * history section is shown.
 */
package app.search;

import android.view.View;

import com.funnypuri.client.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.search.SearchActivity;

import com.alnevia.view.adapter.BaseQuickAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class SearchItemRemoveListener implements BaseQuickAdapter.ChildClickListener {
    public final SearchActivity searchActivity;

    public SearchItemRemoveListener(SearchActivity searchActivity2) {
        this.searchActivity = searchActivity2;
    }

    @Override // app.feed.diff.ItemAdapter.ChildClickListener
    public final void onChildClick(BaseQuickAdapter itemAdapter, View view, int i) {
        boolean z2;
        AppMethodBeat.i(53435);
        Intrinsics.checkNotNullParameter(this.searchActivity, "this$0");
        // Only taps on the view with id iv_remove count; a null view or any other child view is
        // ignored.
        if (view == null || view.getId() != R.id.iv_remove) {
            z2 = false;
        } else {
            z2 = true;
        }
        if (z2) {
            BaseQuickAdapter itemAdapter2 = this.searchActivity.historyAdapter;
            List list;
            // The position must be below the adapter's item count, taken as 0 when the adapter or
            // its list is null; for example, with 3 items position 3 is skipped.
            if (i < ((itemAdapter2 == null || (list = itemAdapter2.items) == null) ? 0 : list.size())) {
                BaseQuickAdapter itemAdapter3 = this.searchActivity.historyAdapter;
                if (itemAdapter3 != null) {
                    itemAdapter3.removeItem(i);
                }
            }
            // Visibility is refreshed even when no row was removed.
            this.searchActivity.updateHistoryVisibility();
        }
        AppMethodBeat.o(53435);
    }
}
