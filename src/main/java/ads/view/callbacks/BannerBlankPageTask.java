/*
 * Clears a banner ad's content by loading a blank page into the controller's ad view, then reports
 * the unload command as completed.
 */
package ads.view.callbacks;

import com.amazon.device.ads.DTBAdMRAIDBannerController;
import com.amazon.device.ads.DTBAdView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * Used to load a blank page in a banner type ad and complete the unload command
 */
public final class BannerBlankPageTask implements Runnable {
    public final DTBAdMRAIDBannerController controller;

    public BannerBlankPageTask(DTBAdMRAIDBannerController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        AppMethodBeat.i(5725);
        DTBAdView adView = controller.getAdView();
        adView.loadUrl("about:blank");
        // Passes the same view and URL to the Sensors Data auto-track helper.
        SensorsDataAutoTrackHelper.loadUrl2(adView, "about:blank");
        // The unload is reported only after the blank load has been requested.
        controller.commandCompleted("unload");
        AppMethodBeat.o(5725);
    }
}
