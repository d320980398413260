/*
 * Handles taps on the toolbar navigation icon. It routes each tap to the activity's onBackPressed,
 * so the unsaved-change dialog can appear, and then reports the click to Sensors Data
 * auto-tracking.
 */
package com.mi.globalTrendNews.account;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class MyAccountActivity$4 implements View.OnClickListener {
    public final MyAccountActivity activity;

    public MyAccountActivity$4(MyAccountActivity activity) {
        this.activity = activity;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        activity.onBackPressed();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
