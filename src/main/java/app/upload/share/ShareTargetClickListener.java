/*
 * Click handler for a share target row in ShareAdapter that keeps at most one target selected.
 * Clicking a row whose checked view is selected clears the selection. Clicking any other row moves
 * the selection there and notifies the adapter's select listener.
 */
package app.upload.share;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;

import app.share.ShareItem;

import java.util.Objects;

public final class ShareTargetClickListener implements View.OnClickListener {
    public final ShareAdapter owner;
    public final ShareAdapter.ShareTargetHolder itemHolder;
    public final ShareItem item;
    public final int position;

    public ShareTargetClickListener(ShareAdapter shareAdapter, ShareAdapter.ShareTargetHolder shareTargetHolder, ShareItem shareItem, int i) {
        this.owner = shareAdapter;
        this.itemHolder = shareTargetHolder;
        this.item = shareItem;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        ShareAdapter shareAdapter = this.owner;
        ShareAdapter.ShareTargetHolder shareTargetHolder = this.itemHolder;
        ShareItem shareItem = this.item;
        int i = this.position;
        Objects.requireNonNull(shareAdapter);
        AppMethodBeat.i(33140);
        // Whether to clear or select is decided from the row's checkedView state, not by comparing
        // i with selectedPosition.
        if (shareTargetHolder.checkedView.isSelected()) {
            shareAdapter.selectedTarget = null;
            // The row at the old selectedPosition is refreshed before selectedPosition is reset to
            // -1.
            shareAdapter.notifyItemChanged(shareAdapter.selectedPosition);
            shareAdapter.selectedPosition = -1;
        } else {
            shareAdapter.selectedTarget = shareItem.packageName;
            // For example, with row 2 selected and row 5 clicked: row 2 is refreshed first,
            // selectedPosition becomes 5, row 5 is refreshed, and the listener receives 5.
            // selectedTarget keeps the item's packageName.
            shareAdapter.notifyItemChanged(shareAdapter.selectedPosition);
            shareAdapter.selectedPosition = i;
            shareAdapter.notifyItemChanged(i);
            ShareAdapter.ShareTargetSelectListener shareTargetSelectListener = shareAdapter.listener;
            if (shareTargetSelectListener != null) {
                shareTargetSelectListener.onShareTargetSelected(shareAdapter.selectedPosition, shareItem);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(33140);
    }
}
