/*
 * Handles taps on the video selection fragment's promotional area, which has a close button and a
 * tappable container. Closing reports the click, hides the container and stores a false
 * "bible_show" flag. Tapping the container reports the click, opens a web page for the "/h5/lead"
 * path and also hides the container. Any other view gets only the click tracking at the end.
 */
package app.video.upload;

import android.view.View;

import app.router.DeepLinkRouter;
import app.util.UrlUtils;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import lib.outline.Outlines;

public final class OperationPositionClickListener implements View.OnClickListener {
    public final VideoSelectFragment fragment;

    public OperationPositionClickListener(VideoSelectFragment videoSelectFragment) {
        this.fragment = videoSelectFragment;
    }

    @Override
    public final void onClick(View view) {
        VideoSelectFragment videoSelectFragment = this.fragment;
        VideoSelectFragment.Companion companion = VideoSelectFragment.Companion;
        AppMethodBeat.i(46977);
        Intrinsics.checkNotNullParameter(videoSelectFragment, "this$0");
        // Views are matched by identity against the fragment's fields; a null field never matches
        // a real clicked view.
        if (Intrinsics.areEqual(view, videoSelectFragment.closeButton)) {
            StatsReporter.reportClick(videoSelectFragment.configManager.pageName, "close_operation_position");
            View view2 = videoSelectFragment.containerView;
            if (view2 != null) {
                view2.setVisibility(8);
            }
            // Persists the flag as false, which goes beyond hiding the view on this screen.
            Outlines.putBoolean(46956, "bible_show", false, 46956);
        } else if (Intrinsics.areEqual(view, videoSelectFragment.containerView)) {
            StatsReporter.reportClick(videoSelectFragment.configManager.pageName, "operation_position");
            VideoSelectFragment.Companion companion2 = VideoSelectFragment.Companion;
            AppMethodBeat.i(43084);
            Objects.requireNonNull(companion2);
            AppMethodBeat.i(43079);
            UrlUtils urlUtils = UrlUtils.INSTANCE;
            Objects.requireNonNull(urlUtils);
            AppMethodBeat.i(53253);
            Intrinsics.checkNotNullParameter("/h5/lead", "path");
            // Builds the page URL from the "/h5/lead" path with an empty second argument; the
            // router then opens it with empty and null extras.
            String url = UrlUtils.buildUrl("/h5/lead", "");
            AppMethodBeat.o(53253);
            AppMethodBeat.o(43079);
            AppMethodBeat.o(43084);
            DeepLinkRouter.openWebUrl(url, "", null);
            View view3 = videoSelectFragment.containerView;
            if (view3 != null) {
                view3.setVisibility(8);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(46977);
    }
}
