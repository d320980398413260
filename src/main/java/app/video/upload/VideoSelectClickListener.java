/*
 * Handles the back and next buttons of the video selection screen. Back reports the click and
 * defers to the activity's back handling. Next takes the item selected in the media fragment and
 * reads its video details. If they pass validation, it stores them in the activity's intent data
 * and opens the preview screen. Clicks on any other view are only tracked.
 */
package app.video.upload;

import android.view.View;

import app.download.task.AppUtils;
import app.image.loader.StreamingContextHolder;

import com.funnypuri.client.R;
import com.meicam.sdk.NvsAVFileInfo;
import com.meicam.sdk.NvsSize;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.minezo.player.video.scan.VideoInfo;
import com.alnevia.imagepicker.internal.entity.Item;
import com.alnevia.imagepicker.internal.entity.SelectionSpec;
import com.alnevia.video.upload.VideoSelectActivity;
import com.alnevia.video.upload.VideoSelectFragment;
import com.alnevia.video.upload.base.BaseIntentData;

import java.util.ArrayList;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class VideoSelectClickListener implements View.OnClickListener {
    public final VideoSelectActivity activity;

    public VideoSelectClickListener(VideoSelectActivity videoSelectActivity) {
        this.activity = videoSelectActivity;
    }

    @Override
    public final void onClick(View view) {
        VideoSelectActivity activity = this.activity;
        Objects.requireNonNull(activity);
        AppMethodBeat.i(35469);
        int id = view.getId();
        // Buttons are matched by resource id; any other id falls straight through to the tracking
        // at the end.
        if (id != R.id.btn_next) {
            if (id == R.id.iv_back) {
                EventTracker.reportClickSelectVideo(SelectionSpec.getInstance().source, "back");
                activity.onBackPressed();
            }
        } else {
            VideoSelectFragment mediaFragment = activity.mediaFragment;
            // Each early return repeats the click tracking and the trace end, so they stay paired
            // with the trace start above.
            if (mediaFragment == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                AppMethodBeat.o(35469);
                return;
            }
            Item selectedItem = mediaFragment.selectedItem;
            if (selectedItem == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                AppMethodBeat.o(35469);
                return;
            }
            NvsAVFileInfo avFileInfo;
            // The SDK probe is optional: without a streaming context the details come only from
            // the content resolver.
            if (StreamingContextHolder.getStreamingContext() != null) {
                avFileInfo = StreamingContextHolder.getStreamingContext().getAVFileInfo(selectedItem.uri.toString());
            } else {
                avFileInfo = null;
            }
            VideoInfo info = VideoInfo.parseVideoInfo(activity.getContentResolver(), selectedItem.uri);
            if (avFileInfo != null) {
                NvsSize videoStreamDimension = avFileInfo.getVideoStreamDimension(0);
                // SDK values override the parsed ones. The SDK duration is divided by 1000, so
                // 5,000,000 becomes 5,000, and the size comes from the first video stream.
                info.duration = avFileInfo.getDuration() / 1000L;
                info.width = videoStreamDimension.width;
                info.height = videoStreamDimension.height;
            }
            if (info.isValid(activity.getContentResolver())) {
                BaseIntentData data = activity.getIntentData();
                data.setMVideoInfo(info);
                AppUtils.navigateToTeltaLioPreview(data, 1, true, 2, 0, 0L);
            }
            // Reported even when validation fails and no preview opens.
            EventTracker.reportClickSelectVideo(SelectionSpec.getInstance().source, "next");
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(35469);
    }
}
