package ads.view.callbacks;

import com.amazon.device.ads.DTBAdMRAIDBannerController;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * Notifies the banner listener that the ad was opened and the application was left
 */
public final class BannerOpenTask implements Runnable{
    public final DTBAdMRAIDBannerController controller;

    public BannerOpenTask(DTBAdMRAIDBannerController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        AppMethodBeat.i(5708);
        // Open is always reported before left-application, and both pass the controller's ad view
        // rather than a touched view.
        controller.bannerListener.onAdOpen(controller.adView);
        controller.bannerListener.onAdLeftApplication(controller.adView);
        AppMethodBeat.o(5708);
    }
}
