/*
 * Clears a banner ad by sending its ad view to a blank page, then reporting the unload command as
 * completed to the banner's controller.
 */
package app.ads.action;

import com.amazon.device.ads.DTBAdMRAIDBannerController;
import com.amazon.device.ads.DTBAdMRAIDController;
import com.amazon.device.ads.DTBAdView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Objects;

public final class BannerAboutBlankTask implements Runnable {
    public final DTBAdMRAIDBannerController controller;

    public BannerAboutBlankTask(DTBAdMRAIDBannerController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        // The controller is held as its base type, because getAdView and commandCompleted are
        // reached through that type.
        DTBAdMRAIDController controller = this.controller;
        Objects.requireNonNull(controller);
        AppMethodBeat.i(9364);
        DTBAdView adView = controller.getAdView();
        adView.loadUrl("about:blank");
        SensorsDataAutoTrackHelper.loadUrl2(adView, "about:blank");
        // Completion is reported only after the blank page load has been started and the analytics
        // helper has been given the same URL.
        controller.commandCompleted("unload");
        AppMethodBeat.o(9364);
    }
}
