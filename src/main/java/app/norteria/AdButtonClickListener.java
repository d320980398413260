/*
 * Shared singleton click handler for the ad button: each click reports a click tagged "ad_btn"
 * through PlayProgressTracker, then passes the view to Sensors Data auto-tracking.
 */
package app.norteria;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ad.openingpage.ui.PlayProgressTracker;

public final class AdButtonClickListener implements View.OnClickListener {
    public static final AdButtonClickListener INSTANCE = new AdButtonClickListener();

    @Override
    public final void onClick(View view) {
        AppMethodBeat.i(33957);
        PlayProgressTracker.reportClick("ad_btn");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(33957);
    }
}
