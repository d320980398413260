/*
 * Handles a tap on a search-history row: it puts that keyword into the search field with the
 * cursor at its end, then opens the result screen for it with the source tag "history".
 */
package app.search;

import android.view.View;
import android.widget.EditText;

import com.alnevia.view.adapter.BaseQuickAdapter;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.search.SearchActivity;
import com.alnevia.view.adapter.BaseQuickViewHolder;

import kotlin.jvm.internal.Intrinsics;

public final class HistoryItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final SearchActivity activity;
    public final EditText searchInput;

    public HistoryItemClickListener(SearchActivity searchActivity, EditText editText) {
        this.activity = searchActivity;
        this.searchInput = editText;
    }

    @Override // app.follow.diff.BaseQuickAdapter.OnItemClickListener
    public final void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
        String str;
        AppMethodBeat.i(44466);
        BaseQuickAdapter<?, ?> baseQuickAdapter2 = this.activity.historyAdapter;
        // Nothing happens when the activity has no history adapter yet or the row holds no
        // keyword; the item is cast to String, so the adapter must hold strings.
        if (!(baseQuickAdapter2 == null || (str = (String) baseQuickAdapter2.getItem(i)) == null)) {
            this.searchInput.setText(str);
            // A selection at str.length() puts the cursor after the last character, for example 5
            // for "hello".
            this.searchInput.setSelection(str.length());
            SearchActivity searchActivity = this.activity;
            Intrinsics.checkNotNullExpressionValue(str, "it");
            SearchActivity.navigateToResult(searchActivity, str, "history");
        }
        AppMethodBeat.o(44466);
    }
}
