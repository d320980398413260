/*
 * Home button on the share-and-upload screen: it either closes the screen or routes home, then
 * records a "home" publish click and reports the view click to the tracker.
 */
package app.upload.share;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.share.ShareAndUploadActivity;

import lib.common.android.app.util.DeepLinkRouter;

public final class HomeClickListener implements View.OnClickListener {
    public final boolean finishOnHome;
    public final ShareAndUploadActivity activity;

    public HomeClickListener(boolean z, ShareAndUploadActivity shareAndUploadActivity) {
        this.finishOnHome = z;
        this.activity = shareAndUploadActivity;
    }

    @Override
    public final void onClick(View view) {
        AppMethodBeat.i(43383);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
        // finishOnHome is fixed at construction. True only finishes this activity; false calls
        // DeepLinkRouter.goHome and does not call finish here.
        if (this.finishOnHome) {
            activity.finish();
        } else {
            DeepLinkRouter.goHome();
        }
        activity.trackPublishClick("home");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(43383);
    }
}
