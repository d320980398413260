/*
 * Click handler bound to one sticker view holder and to its position at creation. It forwards that
 * holder and position to the adapter's OnStickerClickListener, if one is set, and then reports the
 * click to the analytics auto-track helper.
 */
package bratatro.ui;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.jvm.internal.Intrinsics;

public final class AdapterItemClickListener implements View.OnClickListener {
    public final BrataTroAdapter adapter;
    public final BrataTroAdapter.StickerViewHolder holder;
    /**
     * Fixed at creation, so it matches the row only while the holder stays bound to this position.
     */
    public final int position;

    public AdapterItemClickListener(BrataTroAdapter adapter, BrataTroAdapter.StickerViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        BrataTroAdapter adapter = this.adapter;
        BrataTroAdapter.StickerViewHolder holder = this.holder;
        int position = this.position;
        AppMethodBeat.i(45327);
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(holder, "$holder");
        // Read from the adapter on each click, so a listener set or cleared after binding takes
        // effect at once; with none set, the click is only tracked.
        BrataTroAdapter.OnStickerClickListener onStickerClickListener = adapter.listener;
        if (onStickerClickListener != null) {
            onStickerClickListener.onItemClick(holder, position);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(45327);
    }
}
