/*
 * Handles a click on the video retry control: it reports the retry for the controller's current
 * item with the "load_current" tag, reloads the current video, then passes the click to the
 * analytics tracker.
 */
package com.alnevia.video.norteria;

import android.view.View;

import app.video.timeout.VideoReport;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class NorteRiaController$8 implements View.OnClickListener {
    /**
     * The controller whose current item is reported and reloaded; it is fixed at construction.
     */
    public final NorteRiaController controller;

    public NorteRiaController$8(NorteRiaController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        AppMethodBeat.i(22822);
        VideoReport.reportClickVideoRetry(this.controller.getCurrentItem(), "load_current");
        AppMethodBeat.i(25909);
        this.controller.loadCurrent();
        AppMethodBeat.o(25909);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        AppMethodBeat.o(22822);
    }
}
