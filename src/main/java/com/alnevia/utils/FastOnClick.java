/*
 * Click listener base that calls onFastClick only when at least 300 ms have passed since the
 * previous click, and reports every click.
 */
package com.alnevia.utils;

import android.os.SystemClock;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public abstract class FastOnClick implements View.OnClickListener {
    public long lastClickTime;

    public abstract void onFastClick(View v);

    @Override
    public void onClick(View v) {
        long currentTime = SystemClock.elapsedRealtime();
        long lastClickTime = this.lastClickTime;

        // The stamp is updated even for ignored clicks, so taps kept under 300 ms apart stay
        // blocked until a pause.
        this.lastClickTime = currentTime;

        if (currentTime - lastClickTime < 300) {
            // too soon after the previous click; ignored
        } else {
            onFastClick(v);
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
