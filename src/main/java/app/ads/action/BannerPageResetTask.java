/*
 * Resets a banner ad by loading a blank page into its ad view, giving that URL to the analytics
 * helper, and then marking the unload command complete.
 */
package app.ads.action;

import com.amazon.device.ads.DTBAdMRAIDBannerController;
import com.amazon.device.ads.DTBAdMRAIDController;
import com.amazon.device.ads.DTBAdView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Objects;

public final class BannerPageResetTask implements Runnable {
    public final DTBAdMRAIDBannerController controller;

    public BannerPageResetTask(DTBAdMRAIDBannerController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        DTBAdMRAIDController controller = this.controller;
        Objects.requireNonNull(controller);
        AppMethodBeat.i(9345);
        // The ad view comes from the controller at run time, so it is whichever view the
        // controller holds when the task executes.
        DTBAdView adView = controller.getAdView();
        adView.loadUrl("about:blank");
        SensorsDataAutoTrackHelper.loadUrl2(adView, "about:blank");
        controller.commandCompleted("unload");
        AppMethodBeat.o(9345);
    }
}
