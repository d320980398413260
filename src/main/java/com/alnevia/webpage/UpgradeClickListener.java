package com.alnevia.webpage;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import app.util3.AppUtils;

/**
 * "Upgrade now" on the page that needs a newer app version: opens the app's store page.
 */
public final class UpgradeClickListener implements View.OnClickListener {
    public final WebActivity activity;

    public UpgradeClickListener(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AppUtils.openGooglePlay(activity);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
