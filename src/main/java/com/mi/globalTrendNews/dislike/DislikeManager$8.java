/*
 * Cancel click handler that only dismisses the dislike manager's dialog and then records the click
 * with SensorsData. Checked items and the count are left unchanged.
 */
package com.mi.globalTrendNews.dislike;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import core.trend.app.dislike.DislikeManager;

public class DislikeManager$8 implements View.OnClickListener {
    public final DislikeManager manager;

    public DislikeManager$8(DislikeManager dislikeManager) {
        this.manager = dislikeManager;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        this.manager.dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
