/*
 * Handles clicks on the back-home text. A task-center launch only finishes the activity, and any
 * other launch navigates to the new home. Both then send a "home" publish click and pass the view
 * to the analytics auto-tracker.
 */
package com.alnevia.video.upload.effects.share;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;

import app.download.task.AppUtils;

public final class ShareAndUploadActivity$initDataAndView$1 implements View.OnClickListener {
    public final ShareAndUploadActivity activity;
    /**
     * Fixed when the listener is built; onCreate passes the result of
     * TaskCenterUtils.isTaskCenterTask(sourceName).
     */
    public final boolean isTaskCenterTask;

    public ShareAndUploadActivity$initDataAndView$1(ShareAndUploadActivity shareAndUploadActivity, boolean taskCenterTask) {
        this.activity = shareAndUploadActivity;
        this.isTaskCenterTask = taskCenterTask;
    }

    @Override
    public final void onClick(View view) {
        AppMethodBeat.i(34137);
        if (this.isTaskCenterTask) {
            this.activity.finish();
        } else {
            AppUtils.navigateToNewHome();
        }
        ShareAndUploadActivity.reportClick(this.activity, "home");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(34137);
    }
}
