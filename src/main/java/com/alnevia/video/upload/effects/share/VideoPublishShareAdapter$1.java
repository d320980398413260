/*
 * Handles a tap on one share option row and keeps at most one option selected across the adapter.
 * The row's selection view decides what happens. Tapping a selected row clears the adapter's
 * selected key and position. Tapping any other row records its key and position, redraws the old
 * and new rows, and reports the choice to the adapter's listener. Every tap is then passed to the
 * analytics auto-tracker.
 */
package com.alnevia.video.upload.effects.share;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.main.social.ShareItem;
import app.main.video.upload.effects.share.VideoPublishShareAdapter;

public class VideoPublishShareAdapter$1 implements View.OnClickListener {
    public final VideoPublishShareAdapter adapter;
    public final VideoPublishShareAdapter.ViewHolder holder;
    public final ShareItem item;
    public final int position;

    public VideoPublishShareAdapter$1(VideoPublishShareAdapter adapter, VideoPublishShareAdapter.ViewHolder holder, ShareItem item, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    @SensorsDataInstrumented
    public void onClick(View view) {
        if (this.holder.selectionView.isSelected()) {
            // Tapping the selected item clears the selection
            this.adapter.selectedKey = null;
            VideoPublishShareAdapter shareAdapter = this.adapter;
            shareAdapter.refreshItem(shareAdapter.selectedPosition);
            this.adapter.selectedPosition = -1;
        } else {
            this.adapter.selectedKey = this.item.key;
            VideoPublishShareAdapter shareAdapter = this.adapter;
            // Redraw the previously selected row before its position is overwritten by this row's
            // position.
            shareAdapter.refreshItem(shareAdapter.selectedPosition);
            this.adapter.selectedPosition = this.position;
            VideoPublishShareAdapter updatedAdapter = this.adapter;
            updatedAdapter.refreshItem(updatedAdapter.selectedPosition);
            VideoPublishShareAdapter selectedAdapter = this.adapter;
            VideoPublishShareAdapter.OnItemSelectedListener listener = selectedAdapter.listener;
            // The listener is optional; with none set, the selection still changes and the rows
            // still redraw.
            if (listener != null) {
                listener.onItemSelected(selectedAdapter.selectedPosition, this.item);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
