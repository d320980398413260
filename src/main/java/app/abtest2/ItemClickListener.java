/*
 * Forwards a click on one A/B test row to the adapter's listener as onItemClick, then reports the
 * view click to the analytics helper.
 */
package app.abtest2;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class ItemClickListener implements View.OnClickListener {

    public final AbTestAdapter adapter;
    public final int position;

    public ItemClickListener(AbTestAdapter abTestAdapter, int position) {
        this.adapter = abTestAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        AppMethodBeat.i(54205);
        // getListener is read at click time, so a listener replaced on the adapter after binding
        // still gets the click.
        this.adapter.getListener().onItemClick(this.position);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(54205);
    }
}
