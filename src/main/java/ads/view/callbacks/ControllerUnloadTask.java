/*
 * Unloads a banner ad: the ad view is pointed at a blank page and the controller is then told its
 * unload command has completed.
 */
package ads.view.callbacks;

import com.amazon.device.ads.DTBAdMRAIDBannerController;
import com.amazon.device.ads.DTBAdView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * Used to unload a banner ad
 */
public final class ControllerUnloadTask implements Runnable {
    public final DTBAdMRAIDBannerController controller;

    public ControllerUnloadTask(DTBAdMRAIDBannerController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        AppMethodBeat.i(5738);
        DTBAdView adView = controller.getAdView();
        adView.loadUrl("about:blank");
        // Hands the same view and URL to the Sensors Data auto-track helper.
        SensorsDataAutoTrackHelper.loadUrl2(adView, "about:blank");
        controller.commandCompleted("unload");
        AppMethodBeat.o(5738);
    }
}
