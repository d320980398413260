/*
 * Toggles the selection in a PublishShareAdapter when a share icon is clicked. Each instance holds
 * the adapter, view holder, item and position captured at bind time. Clicking a selected icon
 * clears selectedId and selectedPosition. Clicking any other icon points both at this item,
 * rebinds the old and new rows, and tells the adapter's ItemSelectListener.
 */
package app.popup;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;

import app.share.ShareItem;

import java.util.Objects;

public final class ShareItemClickListener implements View.OnClickListener {
    public final PublishShareAdapter adapter;
    public final PublishShareAdapter.ViewHolder holder;
    public final ShareItem item;
    public final int position;

    public ShareItemClickListener(PublishShareAdapter adapter, PublishShareAdapter.ViewHolder holder, ShareItem item, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PublishShareAdapter adapter = this.adapter;
        PublishShareAdapter.ViewHolder holder = this.holder;
        ShareItem item = this.item;
        int position = this.position;
        Objects.requireNonNull(adapter);
        AppMethodBeat.i(23095);
        // The icon's selected state, set at bind time, decides which branch runs.
        if (holder.icon.isSelected()) {
            adapter.selectedId = null;
            adapter.notifyItemChanged(adapter.selectedPosition);
            adapter.selectedPosition = -1;
        } else {
            adapter.selectedId = item.id;
            // Rebinds the previously selected row first; for example, with row 2 selected, a click
            // on row 4 rebinds rows 2 and 4.
            adapter.notifyItemChanged(adapter.selectedPosition);
            adapter.selectedPosition = position;
            adapter.notifyItemChanged(position);
            PublishShareAdapter.ItemSelectListener itemSelectListener = adapter.listener;
            if (itemSelectListener != null) {
                // A null listener is allowed, and the selection still changes. Clearing a
                // selection never calls the listener.
                itemSelectListener.onItemSelected(adapter.selectedPosition, item);
            }
        }
        // The click is reported to the Sensors auto-track helper on both branches.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(23095);
    }
}
