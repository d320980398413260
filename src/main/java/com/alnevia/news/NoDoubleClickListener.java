/*
 * Wraps another click listener so that quick repeat taps reach it only once. Every tap, whether
 * accepted or not, is still reported to Sensors Data click tracking.
 */
package com.alnevia.news;

import android.os.SystemClock;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class NoDoubleClickListener implements View.OnClickListener {
    /**
     * Starts at zero, so the first click passes unless the device booted less than 500 ms ago.
     */
    public long lastClickTime = 0;
    public View.OnClickListener delegate;

    public NoDoubleClickListener(View.OnClickListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onClick(View v) {
        AppMethodBeat.i(61208);
        long now = SystemClock.elapsedRealtime();
        // Clicks within 500 ms of the last accepted one are ignored.
        if (now - this.lastClickTime > 500) {
            this.lastClickTime = now;
            View.OnClickListener delegate2 = this.delegate;
            // A null delegate still moves the timestamp, so the 500 ms window applies even when
            // nothing is called.
            if (delegate2 != null) {
                delegate2.onClick(v);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        AppMethodBeat.o(61208);
    }
}
