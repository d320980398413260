/*
 * Forwards a click on one RecyclerView row to the item-click listener of the FilterAdapter that
 * owns the row. The listener is built with the adapter, the row's holder and its position, and it
 * reads those stored values on each click.
 */
package app.core.video.upload.effects.filter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.jvm.internal.Intrinsics;

public final class HolderClickListener implements View.OnClickListener {
    public final FilterAdapter owner;
    public final RecyclerView.ViewHolder holder;
    /**
     * This is the position passed in when the listener was built, not a position looked up again
     * at click time.
     */
    public final int position;

    public HolderClickListener(FilterAdapter filterAdapter, RecyclerView.ViewHolder viewHolder, int i) {
        this.owner = filterAdapter;
        this.holder = viewHolder;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        FilterAdapter filterAdapter = this.owner;
        RecyclerView.ViewHolder viewHolder = this.holder;
        int i = this.position;
        AppMethodBeat.i(46168);
        Intrinsics.checkNotNullParameter(filterAdapter, "this$0");
        Intrinsics.checkNotNullParameter(viewHolder, "$holder");
        // The adapter's listener field is read on every click, so a listener set or replaced after
        // binding is still used. If it is null, only the tracking call below runs.
        FilterAdapter.OnItemClickListener onItemClickListener = filterAdapter.itemClickListener;
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(viewHolder, i);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(46168);
    }
}
