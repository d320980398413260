/*
 * Wraps another click listener and drops taps that arrive within 500 ms of the last accepted one.
 * Every tap, accepted or dropped, is still reported to the Sensors analytics auto-track helper.
 */
package com.mi.globalTrendNews.news;

import android.os.SystemClock;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class NoDoubleClickListener implements View.OnClickListener {

    private static final long MIN_CLICK_DELAY_TIME = 500;
    public long lastClickTime = 0;
    public View.OnClickListener delegate;

    public NoDoubleClickListener(View.OnClickListener delegate) {
        this.delegate = delegate;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        long currentTime = SystemClock.elapsedRealtime();
        // The check uses elapsedRealtime, so wall-clock changes don't affect it. For example, with
        // taps at 1000 and 1400 ms the gap is 400, which is not above 500, so the second tap is
        // dropped and lastClickTime stays 1000.
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            if (delegate != null) {
                delegate.onClick(v);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }
}
