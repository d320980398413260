/*
 * Click listener made for one bound child sticker row, holding the child adapter, the row's holder
 * and its bind-time position. The adapter's listener is read at click time, so a listener set
 * after binding still receives the click. When no listener is set, only the analytics call runs.
 */
package com.alnevia.video.upload.effects.bratatro;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;

import com.alnevia.video.upload.effects.bratatro.BrataTroChildAdapter;

public final class BrataTroChildAdapter$onBindViewHolder$1 implements View.OnClickListener {
    public final BrataTroChildAdapter this$0;
    public final BrataTroChildAdapter.ChildStickerViewHolder this$1;
    public final int position;

    public BrataTroChildAdapter$onBindViewHolder$1(BrataTroChildAdapter brataTroChildAdapter, BrataTroChildAdapter.ChildStickerViewHolder childStickerViewHolder, int i) {
        this.this$0 = brataTroChildAdapter;
        this.this$1 = childStickerViewHolder;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AppMethodBeat.i(35948);
        BrataTroChildAdapter.OnChildClickListener onChildClickListener = this.this$0.listener;
        if (onChildClickListener != null) {
            // The holder and position are passed as they were captured when the row was bound.
            onChildClickListener.onChildClick(this.this$1, this.position);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(35948);
    }
}
