/*
 * Handles a click on one privacy setting row: it makes the clicked row the adapter's selection,
 * redraws the list, passes that row's visibleStatus to the adapter's listener and reports the
 * click to the analytics SDK.
 */
package com.alnevia.video.settings.privatesetting;

import android.view.View;

import f.a.m1.privacysetting.ui.PrivateSettingAdapter;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Collection;

public final class PrivateSettingAdapter$onCreateViewHolder$1 implements View.OnClickListener {
    public final PrivateSettingAdapter adapter;
    public final PrivateSettingAdapter.SettingViewHolder holder;

    public PrivateSettingAdapter$onCreateViewHolder$1(PrivateSettingAdapter privateSettingAdapter, PrivateSettingAdapter.SettingViewHolder settingViewHolder) {
        this.adapter = privateSettingAdapter;
        this.holder = settingViewHolder;
    }

    @Override
    public final void onClick(View view) {
        AppMethodBeat.i(32399);
        PrivateSettingAdapter settingAdapter = this.adapter;
        // Read at click time, so the position is where the row sits after the latest layout, not
        // where it was bound.
        int layoutPosition = this.holder.getLayoutPosition();
        AppMethodBeat.i(32439);
        AppMethodBeat.i(32414);
        settingAdapter.selectedIndex = layoutPosition;
        settingAdapter.notifyDataSetChanged();
        // The listener runs only for a position below the item count, with a non-null, non-empty
        // list and a listener set; the selection and the redraw happen even when it does not run.
        if (layoutPosition < settingAdapter.getItemCount()) {
            Collection<PrivateSettingDialog.ItemInfo> items = settingAdapter.items;
            if (items != null && !items.isEmpty()) {
                PrivateSettingDialog.OnItemSelectedListener listener = settingAdapter.listener;
                if (listener != null) {
                    listener.onItemSelected(settingAdapter.items.get(layoutPosition).visibleStatus);
                }
            }
        }
        AppMethodBeat.o(32414);
        AppMethodBeat.o(32439);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(32399);
    }
}
