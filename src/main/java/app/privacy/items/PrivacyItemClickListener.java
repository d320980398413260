/*
 * Row click handler for PrivateSettingAdapter. The row's layout position becomes the selected
 * index and every row is redrawn; the select listener, if set, then receives the position when it
 * lies below the item count. For example, with three rows, tapping the second selects index 1 and
 * calls onSelect(1).
 */
package app.privacy.items;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Collection;

import kotlin.jvm.internal.Intrinsics;

public final class PrivacyItemClickListener implements View.OnClickListener {

    public final PrivateSettingAdapter adapter;

    public final PrivateSettingAdapter.ItemViewHolder viewHolder;

    public PrivacyItemClickListener(PrivateSettingAdapter privateSettingAdapter, PrivateSettingAdapter.ItemViewHolder itemViewHolder) {
        this.adapter = privateSettingAdapter;
        this.viewHolder = itemViewHolder;
    }

    @Override
    public final void onClick(View view) {
        PrivateSettingAdapter this$0 = this.adapter;
        RecyclerView.ViewHolder viewHolder = this.viewHolder;
        AppMethodBeat.i(41315);
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(viewHolder, "$viewHolder");
        int position = viewHolder.getLayoutPosition();
        // Select the clicked item and pass its value to the listener
        AppMethodBeat.i(41291);
        this$0.setSelectedIndex(position);
        // Rebinding every row lets both the old and the new selected rows redraw.
        this$0.notifyDataSetChanged();
        // Selection and redraw happen before this check, so a position that fails it still changes
        // the selection but reaches no listener.
        if (position < this$0.getItemCount()) {
            int itemCount = this$0.getItemCount();
            if (itemCount > 0) {
                PrivateSettingDialog.OnSelectListener listener = this$0.getSelectListener();
                if (listener != null) {
                    listener.onSelect(position);
                }
            }
        }
        AppMethodBeat.o(41291);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(41315);
    }
}
