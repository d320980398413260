/*
 * Click listener that, on each tap, asks PermissionUtils to request permissions for the held
 * web-view activity, then reports the clicked view to Sensors Data auto-tracking.
 */
package com.mi.globalTrendNews.webpage;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import common.app.base.util.PermissionUtils;

public class BackClickListener implements View.OnClickListener {
    public final BaseWebViewActivity activity;

    public BackClickListener(BaseWebViewActivity baseWebViewActivity) {
        this.activity = baseWebViewActivity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        PermissionUtils.request(activity);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
