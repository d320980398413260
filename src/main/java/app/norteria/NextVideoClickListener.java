/*
 * Handles a tap that skips a video which failed to load. The click is reported as load_next, and
 * the item is removed from the slide loader under its own channel. The click is then passed to the
 * Sensors auto-track helper.
 */
package app.norteria;

import android.view.View;

import app.video.timeout.VideoReport;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;
import com.alnevia.video.norteria.SlideLoaderManager;

public final class NextVideoClickListener implements View.OnClickListener {
    public final ZalsaViaItem flowItem;

    public NextVideoClickListener(ZalsaViaItem zalsaViaItem) {
        this.flowItem = zalsaViaItem;
    }

    @Override
    public final void onClick(View view) {
        ZalsaViaItem zalsaViaItem = this.flowItem;
        AppMethodBeat.i(22748);
        VideoReport.reportClickVideoRetry(zalsaViaItem, "load_next");
        // Removal is keyed by the item's channelId, so the item must carry the channel it was
        // loaded under for the removal to find it.
        SlideLoaderManager.Holder.INSTANCE.removeItem(zalsaViaItem.channelId, zalsaViaItem);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(22748);
    }
}
