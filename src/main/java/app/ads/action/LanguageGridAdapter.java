/*
 * Reports to a banner controller's listener that its ad view opened and then that the user left
 * the application, in that order.
 */
package app.ads.action;

import com.amazon.device.ads.DTBAdMRAIDBannerController;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Objects;

public final class LanguageGridAdapter implements Runnable {
    public final DTBAdMRAIDBannerController controller;

    public LanguageGridAdapter(DTBAdMRAIDBannerController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        DTBAdMRAIDBannerController controller = this.controller;
        Objects.requireNonNull(controller);
        AppMethodBeat.i(9327);
        // Open is sent before left-application, and both calls use the same ad view read from the
        // controller.
        controller.bannerListener.onAdOpen(controller.adView);
        controller.bannerListener.onAdLeftApplication(controller.adView);
        AppMethodBeat.o(9327);
    }
}
