/*
 * Reports a click on an interstitial MRAID ad to its listener when run.
 */
package ads.view.callbacks;

import com.amazon.device.ads.DTBAdMRAIDInterstitialController;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * Used to notify a click in an interstitial ad
 */
public final class InterstitialClickTask implements  Runnable{
    public final DTBAdMRAIDInterstitialController controller;

    public InterstitialClickTask(DTBAdMRAIDInterstitialController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        AppMethodBeat.i(5315);
        // Both the listener and the ad view are read from the controller at run time.
        controller.interstitialListener.onAdClicked(controller.adView);
        AppMethodBeat.o(5315);
    }
}
