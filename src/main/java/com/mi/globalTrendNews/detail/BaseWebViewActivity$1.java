/*
 * Each click passes the stored activity to VideoResultLauncher.launch, then reports the clicked
 * view to SensorsDataAutoTrackHelper.trackViewOnClick for click analytics.
 */
package com.mi.globalTrendNews.detail;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import shared.app.main.launch.VideoResultLauncher;

public class BaseWebViewActivity$1 implements View.OnClickListener {
    /**
     * Set once by the constructor and read on every click.
     */
    public final BaseWebViewActivity activity;

    public BaseWebViewActivity$1(BaseWebViewActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        VideoResultLauncher.launch(activity);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
