/*
 * Click handler for the slide list's back control. It hides the slide-up panel, reports a back
 * click for the current item and passes the click to Sensors analytics auto-tracking.
 */
package app.norteria.listener;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;
import com.alnevia.video.norteria.slideleft.SlideListController;

import app.norteria.report.NorteRiaDataReportHelper;

public final class SlideListBackClickListener implements View.OnClickListener {
    public final SlideListController owner;

    public SlideListBackClickListener(SlideListController slideListController) {
        this.owner = slideListController;
    }

    @Override
    public final void onClick(View view) {
        AppMethodBeat.i(42113);
        this.owner.hideSlideUp();
        ZalsaViaItem zalsaViaItem = this.owner.currentItem;
        if (zalsaViaItem != null) {
            // Series items go to the series-page report. Other items are reported as list-page
            // clicks only when they have a user id, and no current item means no report at all.
            if (zalsaViaItem.isSeriesType()) {
                NorteRiaDataReportHelper.INSTANCE.reportSeriesPageClick(this.owner.currentItem, "back");
            } else if (zalsaViaItem.userId != null) {
                NorteRiaDataReportHelper.INSTANCE.reportListPageClick(this.owner.currentItem, "back");
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(42113);
    }
}
