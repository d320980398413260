/*
 * Asks the banner controller's ad view to recompute its exposure, passing true, when the task
 * runs.
 */
package ads.view.callbacks;

import com.amazon.device.ads.DTBAdMRAIDBannerController;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * Used to compute the exposure of the ad view
 */
public final class ControllerExposureTask implements Runnable {
    public final DTBAdMRAIDBannerController controller;

    public ControllerExposureTask(DTBAdMRAIDBannerController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        AppMethodBeat.i(5721);
        // The ad view is looked up at run time.
        controller.getAdView().computeExposure(true);
        AppMethodBeat.o(5721);
    }
}
