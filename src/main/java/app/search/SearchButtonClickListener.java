/*
 * One click handler is shared by the search screen's back, search and clear buttons, and it picks
 * the action from the clicked view's id. Back delegates to the activity's onBackPressed, search
 * passes the query text to performSearch tagged "input", and clear empties the query field.
 */
package app.search;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.funnypuri.client.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.search.SearchActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SearchButtonClickListener implements View.OnClickListener {
    public final EditText $editQuery;
    public final SearchActivity searchActivity;

    public SearchButtonClickListener(SearchActivity searchActivity2, EditText editText) {
        this.searchActivity = searchActivity2;
        this.$editQuery = editText;
    }

    public final void onClick(View view) {
        AppMethodBeat.i(53425);
        Intrinsics.checkNotNullParameter(this.searchActivity, "this$0");
        Intrinsics.checkNotNullParameter(this.$editQuery, "$editQuery");
        // A null view yields a null id, so no branch matches and only the click tracking below
        // runs.
        Integer valueOf = view == null ? null : Integer.valueOf(view.getId());
        if (valueOf != null && valueOf.intValue() == R.id.ic_back_light) {
            this.searchActivity.onBackPressed();
        } else if (valueOf != null && valueOf.intValue() == R.id.iv_search) {
            String obj = this.$editQuery.getText().toString();
            // An empty query is ignored rather than searched.
            if (!TextUtils.isEmpty(obj)) {
                this.searchActivity.performSearch(obj, "input");
            }
        } else if (valueOf != null && valueOf.intValue() == R.id.iv_clear) {
            this.$editQuery.setText("");
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(53425);
    }
}
