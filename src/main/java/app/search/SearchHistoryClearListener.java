/*
 * Clears all search history when clicked: it empties the history adapter, clears the list held by
 * the activity's SearchHistory, and then refreshes whether the history section is shown.
 */
package app.search;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.search.SearchActivity;

import com.alnevia.view.adapter.BaseQuickAdapter;

import kotlin.collections.EmptyList;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Objects;

public final class SearchHistoryClearListener implements View.OnClickListener {
    public final SearchActivity searchActivity;

    public SearchHistoryClearListener(SearchActivity searchActivity2) {
        this.searchActivity = searchActivity2;
    }

    public final void onClick(View view) {
        AppMethodBeat.i(53430);
        Intrinsics.checkNotNullParameter(this.searchActivity, "this$0");
        BaseQuickAdapter itemAdapter = this.searchActivity.historyAdapter;
        if (itemAdapter != null) {
            // A null adapter is skipped; the stored history below is still cleared.
            itemAdapter.setItems(EmptyList.INSTANCE);
        }
        SearchHistory searchHistory = this.searchActivity.history;
        // Throws NullPointerException if the activity has no SearchHistory, before the list is
        // cleared or visibility updated.
        Objects.requireNonNull(searchHistory);
        AppMethodBeat.i(53554);
        List<String> list = searchHistory.searchHistory;
        if (list != null) {
            list.clear();
        }
        AppMethodBeat.o(53554);
        // Runs last so the visibility update sees both the adapter and the list emptied.
        this.searchActivity.updateHistoryVisibility();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(53430);
    }
}
