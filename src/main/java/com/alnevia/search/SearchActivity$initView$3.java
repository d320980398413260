package com.alnevia.search;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;

import app.search.adapter.SearchHistoryAdapter;

import kotlin.collections.EmptyList;

public final class SearchActivity$initView$3 implements View.OnClickListener {
    public final SearchActivity activity;

    public SearchActivity$initView$3(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    /**
     * Sets the adapter to an empty, non-null list before refreshing. That way
     * refreshHistoryVisibility sees it as empty and hides the header. A null would leave the
     * header visible.
     */
    @Override
    public final void onClick(View view) {
        AppMethodBeat.i(44419);
        SearchHistoryAdapter adapter = this.activity.historyAdapter;
        if (adapter != null) {
            adapter.setData(EmptyList.INSTANCE);
        }
        this.activity.historyStore.clear();
        this.activity.refreshHistoryVisibility();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(44419);
    }
}
