/*
 * Turns a tap on one sticker cell into an event bus post carrying the tapped position, the whole
 * sticker list of the category and the category's resPath.
 */
package app.video.upload.effects.sticker;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.animatesticker.AnimateStickerCategoryItemView;

import app.bus.EventBus;
import app.bus.TaggedValue;

public final class StickerItemClickListener implements View.OnClickListener {
    public final StickerAdapter adapter;

    public final StickerAdapter.StickerViewHolder holder;

    /**
     * Adapter position captured when the listener is created, not read again at click time.
     */
    public final int position;

    public StickerItemClickListener(StickerAdapter stickerAdapter, StickerAdapter.StickerViewHolder stickerViewHolder, int position) {
        this.adapter = stickerAdapter;
        this.holder = stickerViewHolder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        AppMethodBeat.i(45006);
        // With no listener set, the tap posts nothing and is only tracked.
        StickerAdapter.OnStickerClickListener listener = this.adapter.listener;
        if (listener != null) {
            // The listener is the category view hosting this adapter
            AnimateStickerCategoryItemView itemView = (AnimateStickerCategoryItemView) listener;
            AppMethodBeat.i(33816);
            // The cast above throws ClassCastException if the listener is any other
            // implementation, and a null categoryTagInfo throws here.
            EventBus.getInstance()
                    .post(new TaggedValue("rx_click_sticker_item",
                    new AnimateStickerCategoryItemView.StickerClickData(this.position, itemView.stickers, itemView.categoryTagInfo.resPath)));
            AppMethodBeat.o(33816);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(45006);
    }
}
