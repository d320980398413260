/*
 * Handles a tap on the retry control of a video that failed to load. On Wi-Fi the controller
 * replays the video; otherwise a no-internet toast is shown and nothing is replayed. In both cases
 * the retry click is reported, with a reason chosen from the network state and isNext. The click
 * is also passed to the Sensors auto-track helper.
 */
package app.norteria;

import android.view.View;

import app.video.timeout.VideoReport;
import app.util.AppUtilsKt;
import app.util.NetCheckUtils;

import com.funnypuri.client.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;
import com.alnevia.video.norteria.NorteRiaController;

public final class NetworkCheckClickListener implements View.OnClickListener {
    public final boolean isNext;
    public final VideoFeedListener feedListener;
    public final ZalsaViaItem flowItem;

    public NetworkCheckClickListener(VideoFeedListener videoFeedListener, boolean isNext, ZalsaViaItem zalsaViaItem) {
        this.feedListener = videoFeedListener;
        this.isNext = isNext;
        this.flowItem = zalsaViaItem;
    }

    @Override
    public final void onClick(View view) {
        VideoFeedListener videoFeedListener = this.feedListener;
        boolean isNext = this.isNext;
        ZalsaViaItem zalsaViaItem = this.flowItem;
        AppMethodBeat.i(22744);
        // Reason values: Wi-Fi with isNext gives load_non_next, and Wi-Fi without it gives
        // load_current. Without Wi-Fi, isNext keeps load_non_next, and without isNext the reason
        // is load_non_net.
        String str = "load_non_next";
        // Any state for which isWifi returns false takes the toast branch.
        if (NetCheckUtils.isWifi()) {
            if (!isNext) {
                str = "load_current";
            }
            NorteRiaController controller = videoFeedListener.controller;
            AppMethodBeat.i(25909);
            controller.replay();
            AppMethodBeat.o(25909);
        } else {
            if (!isNext) {
                str = "load_non_net";
            }
            AppUtilsKt.showShortToastRes(R.string.no_internet);
        }
        // The report runs after either branch, so both replays and failed retries are counted.
        VideoReport.reportClickVideoRetry(zalsaViaItem, str);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(22744);
    }
}
