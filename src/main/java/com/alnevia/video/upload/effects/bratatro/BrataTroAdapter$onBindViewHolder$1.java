/*
 * Click listener made for one bound sticker row. It keeps the adapter, that row's holder and the
 * position the row was bound at. On a click it passes the holder and position to the adapter's
 * listener, or skips that step when no listener is set. It then hands the clicked view to the
 * analytics auto-track helper in either case.
 */
package com.alnevia.video.upload.effects.bratatro;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;

import com.alnevia.video.upload.effects.bratatro.BrataTroAdapter;

public final class BrataTroAdapter$onBindViewHolder$1 implements View.OnClickListener {
    public final BrataTroAdapter this$0;
    public final BrataTroAdapter.StickerViewHolder this$1;
    public final int position;

    public BrataTroAdapter$onBindViewHolder$1(BrataTroAdapter brataTroAdapter, BrataTroAdapter.StickerViewHolder stickerViewHolder, int i) {
        this.this$0 = brataTroAdapter;
        this.this$1 = stickerViewHolder;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AppMethodBeat.i(35935);
        BrataTroAdapter.OnStickerClickListener onStickerClickListener = this.this$0.listener;
        if (onStickerClickListener != null) {
            // The position is the one captured when the row was bound, not looked up again at
            // click time.
            onStickerClickListener.onStickerClick(this.this$1, this.position);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(35935);
    }
}
