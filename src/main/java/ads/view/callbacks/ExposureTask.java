/*
 * Triggers a fresh exposure computation, with true, on the banner controller's current ad view
 * when run.
 */
package ads.view.callbacks;

import com.amazon.device.ads.DTBAdMRAIDBannerController;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * Used to compute the exposure of the ad view
 */
public final class ExposureTask implements Runnable{
    public final DTBAdMRAIDBannerController controller;

    public ExposureTask(DTBAdMRAIDBannerController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        AppMethodBeat.i(5732);
        // The view is fetched at run time, not at construction.
        controller.getAdView().computeExposure(true);
        AppMethodBeat.o(5732);
    }
}
