/*
 * Closes the publish preview screen when the clicked view is tapped: the activity is finished,
 * then the click is passed to the analytics click tracker.
 */
package app.video.upload;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.VideoPublishPreviewActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PreviewBackListener implements View.OnClickListener {
    public final VideoPublishPreviewActivity activity;

    public PreviewBackListener(VideoPublishPreviewActivity videoPublishPreviewActivity) {
        this.activity = videoPublishPreviewActivity;
    }

    @Override
    public final void onClick(View view) {
        VideoPublishPreviewActivity videoPublishPreviewActivity = this.activity;
        AppMethodBeat.i(46597);
        Intrinsics.checkNotNullParameter(videoPublishPreviewActivity, "this$0");
        // Tracking runs after finish, so the click is still recorded as the screen closes.
        videoPublishPreviewActivity.finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(46597);
    }
}
