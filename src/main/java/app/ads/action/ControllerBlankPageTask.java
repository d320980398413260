/*
 * Loads a blank page into a controller's ad view and passes the same URL to the analytics helper,
 * without reporting any command completion.
 */
package app.ads.action;

import com.amazon.device.ads.DTBAdMRAIDController;
import com.amazon.device.ads.DTBAdView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class ControllerBlankPageTask implements Runnable {
    public final DTBAdMRAIDController controller;

    public ControllerBlankPageTask(DTBAdMRAIDController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        DTBAdView adView = controller.getAdView();
        adView.loadUrl("about:blank");
        SensorsDataAutoTrackHelper.loadUrl2(adView, "about:blank");
    }
}
