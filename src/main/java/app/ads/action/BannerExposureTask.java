/*
 * Asks a banner controller's ad view to recompute its exposure, with the flag set to true, when
 * the task runs.
 */
package app.ads.action;

import com.amazon.device.ads.DTBAdMRAIDBannerController;
import com.amazon.device.ads.DTBAdMRAIDController;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Objects;

public final class BannerExposureTask implements Runnable {
    public final DTBAdMRAIDBannerController controller;

    public BannerExposureTask(DTBAdMRAIDBannerController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        DTBAdMRAIDController controller = this.controller;
        Objects.requireNonNull(controller);
        AppMethodBeat.i(9343);
        // The ad view is fetched from the controller at run time and is not null-checked.
        controller.getAdView().computeExposure(true);
        AppMethodBeat.o(9343);
    }
}
