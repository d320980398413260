/*
 * Back button on the share-and-upload screen: it runs the activity's back handling, then records a
 * publish click tagged "back" and reports the view click to the Sensors Data auto-tracker.
 */
package app.upload.share;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.share.ShareAndUploadActivity;

public final class BackClickListener implements View.OnClickListener {
    public final ShareAndUploadActivity activity;

    public BackClickListener(ShareAndUploadActivity shareAndUploadActivity) {
        this.activity = shareAndUploadActivity;
    }

    @Override
    public final void onClick(View view) {
        AppMethodBeat.i(43387);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
        // Back handling runs first, so trackPublishClick is called after onBackPressed has already
        // returned.
        activity.onBackPressed();
        activity.trackPublishClick("back");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(43387);
    }
}
