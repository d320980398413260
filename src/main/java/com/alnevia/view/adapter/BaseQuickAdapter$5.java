/*
 * Item child click handler that turns the holder's layout position into a data position by
 * subtracting the adapter's header count. When the result is non-negative and childClickListener2
 * is set, it passes the holder's own adapter, the clicked view and that position to the listener.
 * Every click is also sent to analytics.
 */
package com.alnevia.view.adapter;

import android.view.View;

import com.alnevia.view.adapter.BaseQuickAdapter;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class BaseQuickAdapter$5 implements View.OnClickListener {
    public final BaseQuickViewHolder val$holder;
    public final BaseQuickAdapter adapter;

    public BaseQuickAdapter$5(BaseQuickAdapter baseQuickAdapter, BaseQuickViewHolder baseQuickViewHolder) {
        adapter = baseQuickAdapter;
        val$holder = baseQuickViewHolder;
    }

    @Override
    public void onClick(View v) {
        AppMethodBeat.i(50820);
        final int position;
        if (val$holder == null) {
            position = -1;
        } else {
            // Example: layout position 5 with 2 headers gives 3, while a click on a header row
            // gives a negative value and is skipped.
            position = val$holder.getLayoutPosition() - adapter.getHeaderLayoutCount();
        }
        if (position >= 0 && adapter.childClickListener2 != null) {
            adapter.childClickListener2.onItemChildClick(val$holder.adapter, v, position);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        AppMethodBeat.o(50820);
    }
}
