/*
 * Click listener created for each bound row, holding the adapter, the holder and the position
 * captured at bind time. On click it routes to the adapter's listener, updates the shared selected
 * tag, and posts an "rx_click_sticker_item" event on the bus. Analytics tracking runs whether or
 * not a listener is set.
 */
package com.alnevia.video.upload.effects.animatesticker;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;

import app.sticker.list.StickerAdapter;

import app.cache3.EventMessage;
import app.cache3.RxBus;

public final class AnimateStickerAdapter$onBindViewHolder$1 implements View.OnClickListener {
    public final StickerAdapter adapter;
    public final StickerAdapter.ViewHolder holder;
    /**
     * Position as captured at bind time; it is sent unchanged in the event.
     */
    public final int position;

    public AnimateStickerAdapter$onBindViewHolder$1(StickerAdapter stickerAdapter, StickerAdapter.ViewHolder viewHolder, int i) {
        this.adapter = stickerAdapter;
        this.holder = viewHolder;
        this.position = i;
    }

    public final void onClick(View view) {
        AppMethodBeat.i(36020);
        StickerAdapter.Listener listener = this.adapter.listener;
        if (listener != null) {
            int i = this.position;
            // The listener is cast directly, so any listener that is not an
            // AnimateStickerCategoryItemView throws ClassCastException here.
            AnimateStickerCategoryItemView animateStickerCategoryItemView = (AnimateStickerCategoryItemView) listener;
            AppMethodBeat.i(23605);
            // The event carries the whole sticker list and the category key. With a null listener,
            // only the analytics tracking runs.
            // The clicked category becomes the last viewed tag whose scroll position is saved.
            StickerAdapter.selectedTagId = animateStickerCategoryItemView.categoryTagInfo.type;
            // For example, a tap on the third row sends i = 2 together with the full stickers list
            // and the category key.
            RxBus.getInstance().post(new EventMessage("rx_click_sticker_item", new AnimateStickerCategoryItemView.RxClickItemObject(i, animateStickerCategoryItemView.stickers, animateStickerCategoryItemView.categoryTagInfo.key)));
            AppMethodBeat.o(23605);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(36020);
    }
}
