/*
 * Handles clicks on the search page's back, search and clear buttons, which initView wires to one
 * shared instance; the view id decides the branch.
 */
package com.alnevia.search;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.funnypuri.client.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class SearchActivity$initView$onclickListener$1 implements View.OnClickListener {
    public final SearchActivity activity;
    public final EditText editText;

    public SearchActivity$initView$onclickListener$1(SearchActivity searchActivity, EditText editText) {
        this.activity = searchActivity;
        this.editText = editText;
    }

    @Override
    public final void onClick(View view) {
        AppMethodBeat.i(44337);
        // A null view gives a null id, which matches no branch, so only the click tracking runs.
        Integer viewId = view != null ? Integer.valueOf(view.getId()) : null;
        if (viewId == null || viewId.intValue() != R.id.ic_back_light) {
            if (viewId == null || viewId.intValue() != R.id.iv_search) {
                // The clear button only empties the input field; it does not touch the search
                // history.
                if (viewId != null && viewId.intValue() == R.id.iv_clear) {
                    this.editText.setText("");
                }
            } else {
                String searchText = this.editText.getText().toString();
                // Empty input is ignored; otherwise navigateToResult records the text in history
                // and opens the result page with search way "input".
                if (!TextUtils.isEmpty(searchText)) {
                    SearchActivity.navigateToResult(this.activity, searchText, "input");
                }
            }
        } else {
            this.activity.onBackPressed();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(44337);
    }
}
