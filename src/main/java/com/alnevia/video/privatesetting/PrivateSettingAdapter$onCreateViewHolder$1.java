/*
 * Click handler for one row of a PrivateSettingAdapter. It marks the tapped row as selected,
 * redraws the whole list, and passes that row's visibility status to the adapter's listener.
 */
package com.alnevia.video.privatesetting;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import app.core.video.privatesetting.PrivateSettingAdapter;

import java.util.Collection;

public final class PrivateSettingAdapter$onCreateViewHolder$1 implements View.OnClickListener {
    public final PrivateSettingAdapter adapter;
    public final PrivateSettingAdapter.ViewHolder holder;

    public PrivateSettingAdapter$onCreateViewHolder$1(PrivateSettingAdapter adapter, PrivateSettingAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        PrivateSettingAdapter settingAdapter = this.adapter;
        // The position is read when the click happens, so it matches the row's current place in
        // the list.
        int layoutPosition = this.holder.getLayoutPosition();
        settingAdapter.selectedPosition = layoutPosition;
        settingAdapter.notifyDataSetChanged();
        // The listener is called only when the position is below the item count, the item list is
        // non-empty and a listener is set; the row is tracked in every case.
        if (layoutPosition < settingAdapter.getItemCount()) {
            Collection items = settingAdapter.items;
            if (!(items == null || items.isEmpty())) {
                PrivateSettingDialog.SelectListener selectListener = settingAdapter.listener;
                if (selectListener != null) {
                    int visibleStatus = settingAdapter.items.get(layoutPosition).visibleStatus;
                    selectListener.onSelected(visibleStatus);
                }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
