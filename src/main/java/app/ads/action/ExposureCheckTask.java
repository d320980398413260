/*
 * Triggers an exposure recomputation on the banner controller's ad view, passing true, whenever
 * the task is run.
 */
package app.ads.action;

import com.amazon.device.ads.DTBAdMRAIDBannerController;
import com.amazon.device.ads.DTBAdMRAIDController;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Objects;

public final class ExposureCheckTask implements Runnable {
    public final DTBAdMRAIDBannerController controller;

    public ExposureCheckTask(DTBAdMRAIDBannerController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        // The banner controller is used through its base type, which provides getAdView.
        DTBAdMRAIDController controller = this.controller;
        Objects.requireNonNull(controller);
        AppMethodBeat.i(9338);
        controller.getAdView().computeExposure(true);
        AppMethodBeat.o(9338);
    }
}
