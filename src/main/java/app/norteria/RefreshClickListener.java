/*
 * Click handler for the video refresh control. It sends a "click_video_refresh" report, asks the
 * fragment to reload its videos, and then passes the view to Sensors Data auto-tracking.
 */
package app.norteria;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;

import app.report.ReportRequest;
import app.report.SensorsDataWrapper;
import app.trace.util.TracedHelpers;

import java.util.HashMap;

public final class RefreshClickListener implements View.OnClickListener {
    public final NorteRiaFragment fragment;

    public RefreshClickListener(NorteRiaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        NorteRiaFragment fragment = this.fragment;
        AppMethodBeat.i(43112);
        HashMap map = TracedHelpers.newTracedMap(42053, 35036, 35036, 35051);
        // reportEnabled is read from SensorsDataWrapper at each click and passed into the request.
        boolean reportEnabled = SensorsDataWrapper.getInstance().reportEnabled;
        AppMethodBeat.o(35051);
        AppMethodBeat.i(35087);
        ReportRequest request = new ReportRequest("click_video_refresh", map, null, null, null, null, null, null, false,
                false, true, reportEnabled, false, false);
        // withCommonParams is set to false after construction and before send().
        request.withCommonParams = false;
        AppMethodBeat.o(35087);
        request.send();
        AppMethodBeat.o(42053);
        // The reload runs after the report is sent, whatever the reportEnabled value.
        fragment.reloadVideos();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(43112);
    }
}
