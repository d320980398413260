/*
 * Click handler inside the video share popup that opens the university certificate page. It
 * cancels the popup's pending auto-dismiss, then opens the certificate path with the current
 * user's id and the "video_share" source. Last, it closes the popup and unregisters the popup's
 * editInfo from VideoTimelineUtils.
 */
package app.upload.share;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.share.VideoSharePopupWindow;

import app.account.AccountManager2;
import app.util.UrlUtils;
import app.image.loader.VideoTimelineUtils;

import java.util.Objects;

public final class CertificateClickListener implements View.OnClickListener {
    public final VideoSharePopupWindow window;

    public CertificateClickListener(VideoSharePopupWindow videoSharePopupWindow) {
        this.window = videoSharePopupWindow;
    }

    @Override
    public final void onClick(View view) {
        VideoSharePopupWindow videoSharePopupWindow = this.window;
        Objects.requireNonNull(videoSharePopupWindow);
        AppMethodBeat.i(33107);
        AppMethodBeat.i(33101);
        // Removing the scheduled dismissRunnable first keeps it from firing later against a popup
        // that this click has already dismissed.
        videoSharePopupWindow.handler.removeCallbacks(videoSharePopupWindow.dismissRunnable);
        UrlUtils.openUrlWithUserId("/certificate/university", "video_share", AccountManager2.getInstance().getUserId());
        videoSharePopupWindow.dismissPopup();
        VideoTimelineUtils.unregister(videoSharePopupWindow.editInfo);
        AppMethodBeat.o(33101);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(33107);
    }
}
