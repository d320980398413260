/*
 * Blanks a MRAID ad's view by loading an empty page; unlike the banner unload tasks, it reports no
 * command completion to the controller.
 */
package ads.view.callbacks;

import com.amazon.device.ads.DTBAdMRAIDController;
import com.amazon.device.ads.DTBAdView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/**
 * Used to load a blank page in a MRAID type ad
 */
public final class BlankPageLoadTask implements Runnable {
    public final DTBAdMRAIDController controller;

    public BlankPageLoadTask(DTBAdMRAIDController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        DTBAdView adView = controller.getAdView();
        adView.loadUrl("about:blank");
        // Passes the same view and URL to the Sensors Data auto-track helper.
        SensorsDataAutoTrackHelper.loadUrl2(adView, "about:blank");
    }
}
