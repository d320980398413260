/*
 * Toolbar back-arrow listener for the manual Instagram screen: a click finishes the held activity
 * and then reports the click to the click tracker.
 */
package com.alnevia.account.bind;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class InstagramAccountBindManualActivity$initToolbar$1 implements View.OnClickListener {
    /**
     * Set once in the constructor; initToolbar passes the activity itself.
     */
    public final InstagramAccountBindManualActivity activity;

    public InstagramAccountBindManualActivity$initToolbar$1(InstagramAccountBindManualActivity instagramAccountBindManualActivity) {
        this.activity = instagramAccountBindManualActivity;
    }

    @Override
    public final void onClick(View view) {
        AppMethodBeat.i(42445);
        this.activity.finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(42445);
    }
}
