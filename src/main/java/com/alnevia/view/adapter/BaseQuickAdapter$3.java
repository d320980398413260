/*
 * Click handler for the load-more view that asks its adapter to load more only when loadMoreStatus
 * is 3, and reports every click to Sensors Analytics auto-tracking either way.
 */
package com.alnevia.view.adapter;

import android.view.View;

import com.alnevia.view.adapter.BaseQuickAdapter;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class BaseQuickAdapter$3 implements View.OnClickListener {
    public final BaseQuickAdapter adapter;

    public BaseQuickAdapter$3(BaseQuickAdapter baseQuickAdapter) {
        adapter = baseQuickAdapter;
    }

    @Override
    public void onClick(View v) {
        AppMethodBeat.i(50850);
        if (adapter.loadMoreView.loadMoreStatus == 3) {
            adapter.loadMore();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        AppMethodBeat.o(50850);
    }
}
