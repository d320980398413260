/*
 * Per-row click handler that a FilterAdapter creates with a fixed view holder and position. On
 * click it forwards both to the adapter's onItemClickListener, if one is set, and then reports the
 * click to the analytics auto-track helper.
 */
package app.beauty.tab.filter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class ItemClickListener implements View.OnClickListener {
    public final int $position;
    public final RecyclerView.ViewHolder $holder;
    public final FilterAdapter this$0;

    public ItemClickListener(FilterAdapter filterAdapter, RecyclerView.ViewHolder viewHolder, int position) {
        this.this$0 = filterAdapter;
        this.$holder = viewHolder;
        this.$position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        FilterAdapter adapter = this.this$0;
        RecyclerView.ViewHolder holder = this.$holder;
        // The position is captured when the listener is created, so it stays the same value even
        // if the holder is later bound to a different row.
        int position = this.$position;
        AppMethodBeat.i(43947);
        FilterAdapter.OnItemClickListener listener = adapter.onItemClickListener;
        if (listener != null) {
            listener.onItemClick(holder, position);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(43947);
    }
}
