/*
 * Unloads a banner ad by swapping the ad view's content for a blank page, then telling the
 * controller that the unload command has completed.
 */
package ads.view.callbacks;

import com.amazon.device.ads.DTBAdMRAIDBannerController;
import com.amazon.device.ads.DTBAdView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * Used to unload a banner ad
 */
public final class BannerUnloadTask implements Runnable{
    public final DTBAdMRAIDBannerController controller;

    public BannerUnloadTask(DTBAdMRAIDBannerController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        AppMethodBeat.i(5767);
        DTBAdView adView = controller.getAdView();
        adView.loadUrl("about:blank");
        // Hands the same view and URL to the Sensors Data auto-track helper.
        SensorsDataAutoTrackHelper.loadUrl2(adView, "about:blank");
        controller.commandCompleted("unload");
        AppMethodBeat.o(5767);
    }
}
