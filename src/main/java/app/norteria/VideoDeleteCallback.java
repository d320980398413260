/*
 * Request callback for deleting a video from the detail activity. On success it reports a delete
 * click for the item, tagged with the activity's enter way, and then finishes the activity;
 * onError only records trace marks.
 */
package app.norteria;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;
import com.alnevia.video.norteria.VerticalVideoDetailActivity;

import app.norteria.report.NorteRiaDataReportHelper;
import app.model.ApiResponse;

public final class VideoDeleteCallback
implements RequestCallback {
    public final VerticalVideoDetailActivity activity;
    public final ZalsaViaItem item;

    public VideoDeleteCallback(VerticalVideoDetailActivity verticalVideoDetailActivity, ZalsaViaItem zalsaViaItem) {
        this.activity = verticalVideoDetailActivity;
        this.item = zalsaViaItem;
    }

    @Override
    public void onError(Throwable throwable) {
        AppMethodBeat.i(33090);
        AppMethodBeat.o(33090);
    }

    @Override
    public void onSuccess(ApiResponse apiResponse) {
        AppMethodBeat.i(33087);
        NorteRiaDataReportHelper.reportClick(this.item, this.activity.enterWay, "delete");
        // finish() is skipped only when the activity is both finishing and destroyed; the report
        // above is sent in either case.
        if (this.activity.isFinishing() && this.activity.isDestroyed()) {
            AppMethodBeat.o(33087);
            return;
        }
        this.activity.finish();
        AppMethodBeat.o(33087);
    }
}
