/*
 * A click listener created for each bound row. On click it reports the row position captured at
 * bind time to the adapter's listener, then records the click for analytics.
 */
package com.alnevia.video.upload.effects.share;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;

import app.popup.ShareItemAdapter;

public final class ShareAdapter$onBindViewHolder$1 implements View.OnClickListener {
    public final ShareItemAdapter adapter;
    public final int position;

    public ShareAdapter$onBindViewHolder$1(ShareItemAdapter shareAdapter, int position) {
        this.adapter = shareAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        AppMethodBeat.i(34116);
        // The listener is read at click time, not at bind time, so one set after binding still
        // receives the click. If it is null, only the analytics call runs.
        ShareItemAdapter.OnPositionSelectedListener onPositionSelectedListener = this.adapter.listener;
        if (onPositionSelectedListener != null) {
            onPositionSelectedListener.onPositionSelected(this.position);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(34116);
    }
}
