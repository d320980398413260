/*
 * Click handler for a child sticker row. It passes its holder and the position captured at
 * creation to the child adapter's OnChildClickListener when one is set, and then reports the click
 * to the analytics auto-track helper.
 */
package bratatro.ui;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.jvm.internal.Intrinsics;

public final class ItemHolderClickListener implements View.OnClickListener {
    public final BrataTroChildAdapter adapter;
    public final BrataTroChildAdapter.ChildStickerViewHolder holder;
    public final int position;

    public ItemHolderClickListener(BrataTroChildAdapter adapter, BrataTroChildAdapter.ChildStickerViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        BrataTroChildAdapter adapter = this.adapter;
        BrataTroChildAdapter.ChildStickerViewHolder holder = this.holder;
        int position = this.position;
        AppMethodBeat.i(44764);
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(holder, "$holder");
        // The listener is read from the adapter on each click, so replacing or clearing it after
        // binding takes effect at once; with none set, the click is only tracked.
        BrataTroChildAdapter.OnChildClickListener onChildClickListener = adapter.listener;
        if (onChildClickListener != null) {
            onChildClickListener.onChildClick(holder, position);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(44764);
    }
}
