/*
 * Click handler used through its single shared INSTANCE: each click reports a page opening tagged
 * "ad_btn" and then passes the view to Sensors Data click tracking.
 */
package app.norteria;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;

import app.ad.anim.AdButtonKt;

public final class AdClickListener implements View.OnClickListener {
    public static final AdClickListener INSTANCE = new AdClickListener();

    @Override
    public final void onClick(View view) {
        AppMethodBeat.i(27866);
        AdButtonKt.reportOpenPage("ad_btn");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(27866);
    }
}
