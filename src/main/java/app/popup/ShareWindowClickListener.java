/*
 * On click, opens a fixed in-app URL from the video share popup and then closes the popup. It
 * first cancels the popup's pending hideRunnable on its handler. It then opens the URL with the
 * current user's id and a "video_share" source, hides the popup, and unregisters the popup's
 * shareData from VideoTimelineUtils.
 */
package app.popup;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.share.VideoSharePopupWindow;

import app.account.AccountManager2;
import app.advideo.VideoTimelineUtils;
import app.util.UrlUtils;

import java.util.Objects;

public final class ShareWindowClickListener implements View.OnClickListener {
    public final VideoSharePopupWindow popupWindow;

    public ShareWindowClickListener(VideoSharePopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        VideoSharePopupWindow popupWindow = this.popupWindow;
        Objects.requireNonNull(popupWindow);
        AppMethodBeat.i(23061);
        AppMethodBeat.i(23056);
        // Removing the pending hide first keeps the delayed hide from running after this click has
        // already hidden the popup.
        popupWindow.handler.removeCallbacks(popupWindow.hideRunnable);
        String url = "/certificate/university";
        UrlUtils.openUrlWithUserId(url, "video_share", AccountManager2.Holder.INSTANCE.getUserId());
        // The popup is hidden before shareData is unregistered.
        popupWindow.hide();
        VideoTimelineUtils.unregisterReference(popupWindow.shareData);
        AppMethodBeat.o(23056);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(23061);
    }
}
