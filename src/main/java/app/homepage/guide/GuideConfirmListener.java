/*
 * Handles the confirm button of the upload guide. It starts an upload on the home activity with
 * the guide's type and posts the activity's pending task. It then hides the guide and reports the
 * popup outcome, in that order.
 */
package app.homepage.guide;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.homepage.HomePageActivity;

import app.homepage.EventReporter;
import app.main.util.TaskRunner;

public final class GuideConfirmListener implements View.OnClickListener {
    public final HomePageActivity $activity;
    public final UploadGuideInfo $uploadGuideInfo;
    public final UploadGuideHelper owner;

    public GuideConfirmListener(HomePageActivity $activity, UploadGuideInfo $uploadGuideInfo, UploadGuideHelper owner) {
        this.$activity = $activity;
        this.$uploadGuideInfo = $uploadGuideInfo;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        AppMethodBeat.i(49974);
        HomePageActivity activity = this.$activity;
        // The 1 and the guide's type are passed unchanged; the activity is the one given at
        // construction.
        activity.startUpload(1, this.$uploadGuideInfo.type);
        // pendingRunnable is read at click time, after startUpload has been called.
        TaskRunner.post(activity.pendingRunnable);
        owner.hide();
        // false marks the confirm path, and GuideDismissListener passes true for the same event.
        EventReporter.instance.reportShootPopup(false);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        AppMethodBeat.o(49974);
    }
}
