/*
 * Forwards a click on one collage list row to the adapter's ItemClickListener, passing the row's
 * root view and the position captured when this listener was built, then reports the click to the
 * analytics helper. The adapter's listener field is read at click time, so a listener assigned
 * after binding still receives the click.
 */
package app.garviro.edit;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.jvm.internal.Intrinsics;

public final class CollageItemClickListener implements View.OnClickListener {
    public final CollageEditAdapter adapter;
    public final CollageEditAdapter.CollageViewHolder holder;
    /**
     * Fixed at construction and not looked up again when the click happens.
     */
    public final int position;

    public CollageItemClickListener(CollageEditAdapter collageEditAdapter, CollageEditAdapter.CollageViewHolder collageViewHolder, int i) {
        this.adapter = collageEditAdapter;
        this.holder = collageViewHolder;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AppMethodBeat.i(45482);
        CollageEditAdapter collageEditAdapter = this.adapter;
        RecyclerView.ViewHolder collageViewHolder = this.holder;
        int i = this.position;
        Intrinsics.checkNotNullParameter(collageEditAdapter, "this$0");
        Intrinsics.checkNotNullParameter(collageViewHolder, "this$1");
        CollageEditAdapter.ItemClickListener itemClickListener = collageEditAdapter.listener;
        // With no listener set, the click is still tracked but nothing else happens.
        if (itemClickListener != null) {
            itemClickListener.onItemClick(collageViewHolder.itemView, i);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(45482);
    }
}
