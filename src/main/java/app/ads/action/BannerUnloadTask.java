/*
 * Unloads a banner ad: the controller's ad view is pointed at a blank page, the analytics helper
 * gets the same URL, and the unload command is marked done.
 */
package app.ads.action;

import com.amazon.device.ads.DTBAdMRAIDBannerController;
import com.amazon.device.ads.DTBAdMRAIDController;
import com.amazon.device.ads.DTBAdView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Objects;

public final class BannerUnloadTask implements Runnable {
    public final DTBAdMRAIDBannerController controller;

    public BannerUnloadTask(DTBAdMRAIDBannerController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        DTBAdMRAIDController controller = this.controller;
        Objects.requireNonNull(controller);
        AppMethodBeat.i(9339);
        DTBAdView adView = controller.getAdView();
        adView.loadUrl("about:blank");
        SensorsDataAutoTrackHelper.loadUrl2(adView, "about:blank");
        // Completion is signalled last, so anything waiting on the unload command sees it only
        // after the blank page was requested.
        controller.commandCompleted("unload");
        AppMethodBeat.o(9339);
    }
}
