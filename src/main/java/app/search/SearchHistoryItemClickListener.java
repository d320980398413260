/*
 * Re-runs a past search when a history row is clicked: the row's text is put into the query field
 * and searched with the "history" source tag.
 */
package app.search;

import android.view.View;
import android.widget.EditText;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.search.SearchActivity;

import com.alnevia.view.adapter.BaseQuickAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class SearchHistoryItemClickListener implements BaseQuickAdapter.ItemClickListener {
    public final EditText $editQuery;
    public final SearchActivity searchActivity;

    public SearchHistoryItemClickListener(SearchActivity searchActivity2, EditText editText) {
        this.searchActivity = searchActivity2;
        this.$editQuery = editText;
    }

    @Override // app.feed.diff.ItemAdapter.ItemClickListener
    public final void onItemClick(BaseQuickAdapter itemAdapter, View view, int i) {
        String str;
        AppMethodBeat.i(53439);
        Intrinsics.checkNotNullParameter(this.searchActivity, "this$0");
        Intrinsics.checkNotNullParameter(this.$editQuery, "$editQuery");
        BaseQuickAdapter itemAdapter2 = this.searchActivity.historyAdapter;
        // Nothing happens when the activity has no history adapter or the item at the clicked
        // position is null.
        if (!(itemAdapter2 == null || (str = (String) itemAdapter2.getItem(i)) == null)) {
            EditText editText = this.$editQuery;
            editText.setText(str);
            // Places the cursor after the last character so further typing appends to the restored
            // query.
            editText.setSelection(str.length());
            this.searchActivity.performSearch(str, "history");
        }
        AppMethodBeat.o(53439);
    }
}
