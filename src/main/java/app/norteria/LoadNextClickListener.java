/*
 * Click handler that reports a retry tagged load_next for the item. It then asks the shared
 * SlideLoaderManager to load the next page for the item's channel and finally records the click
 * with the Sensors Data auto-tracker. The item is fixed at construction.
 */
package app.norteria;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;
import com.alnevia.video.norteria.SlideLoaderManager;

import app.series.netweak.RetryReporter;

public final class LoadNextClickListener implements View.OnClickListener {
    public final ZalsaViaItem item;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ZalsaViaItem zalsaViaItem = this.item;
        AppMethodBeat.i(32864);
        RetryReporter.reportRetry(zalsaViaItem, "load_next");
        SlideLoaderManager.Holder.INSTANCE.loadNext(zalsaViaItem.channelId, zalsaViaItem);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(32864);
    }

    public LoadNextClickListener(ZalsaViaItem zalsaViaItem) {
        this.item = zalsaViaItem;
    }
}
