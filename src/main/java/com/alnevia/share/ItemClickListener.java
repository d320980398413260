/*
 * Forwards a tap on one share item to the adapter's selection listener, if one is set, then
 * reports the click to Sensors Data.
 */
package com.alnevia.share;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;

import app.share.ShareAdapter;
import app.share.ShareItem;

public class ItemClickListener implements View.OnClickListener {
    public final ShareItem item;
    public final ShareAdapter adapter;

    public ItemClickListener(ShareAdapter adapter, ShareItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        AppMethodBeat.i(22060);
        // The listener is read at click time, so with none set the click is only tracked.
        if (adapter.listener != null) {
            adapter.listener.onItemSelected(item);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        // Closes the trace opened above, using the same id.
        AppMethodBeat.o(22060);
    }
}
