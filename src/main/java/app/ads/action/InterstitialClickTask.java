/*
 * Reports a click on an interstitial ad to the interstitial controller's listener, passing the
 * controller's own ad view as the clicked view.
 */
package app.ads.action;

import com.amazon.device.ads.DTBAdMRAIDInterstitialController;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Objects;

public final class InterstitialClickTask implements Runnable {
    public final DTBAdMRAIDInterstitialController interstitialController;

    public InterstitialClickTask(DTBAdMRAIDInterstitialController interstitialController) {
        this.interstitialController = interstitialController;
    }

    @Override
    public final void run() {
        DTBAdMRAIDInterstitialController interstitialController = this.interstitialController;
        Objects.requireNonNull(interstitialController);
        AppMethodBeat.i(8952);
        // The listener and the ad view are read when the task runs, not when it is built.
        interstitialController.interstitialListener.onAdClicked(interstitialController.adView);
        AppMethodBeat.o(8952);
    }
}
