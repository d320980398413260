/*
 * Finishes the publish preview activity on any click of the view it is set on, then reports that
 * click to the analytics tracker, the same steps PreviewBackListener takes.
 */
package app.video.upload;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.VideoPublishPreviewActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PreviewCloseListener implements View.OnClickListener {
    public final VideoPublishPreviewActivity activity;

    public PreviewCloseListener(VideoPublishPreviewActivity videoPublishPreviewActivity) {
        this.activity = videoPublishPreviewActivity;
    }

    @Override
    public final void onClick(View view) {
        VideoPublishPreviewActivity videoPublishPreviewActivity = this.activity;
        AppMethodBeat.i(46601);
        // A null activity makes this check throw before finish is called.
        Intrinsics.checkNotNullParameter(videoPublishPreviewActivity, "this$0");
        videoPublishPreviewActivity.finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(46601);
    }
}
