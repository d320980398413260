/*
 * Tells the interstitial controller's listener that the user left the application through the ad,
 * naming the controller's ad view as the source.
 */
package app.ads.action;

import com.amazon.device.ads.DTBAdMRAIDInterstitialController;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Objects;

public final class InterstitialLeaveTask implements Runnable {
    public final DTBAdMRAIDInterstitialController interstitialController;

    public InterstitialLeaveTask(DTBAdMRAIDInterstitialController interstitialController) {
        this.interstitialController = interstitialController;
    }

    @Override
    public final void run() {
        DTBAdMRAIDInterstitialController interstitialController = this.interstitialController;
        // A null controller is rejected before the trace entry marker, so no unmatched marker is
        // written.
        Objects.requireNonNull(interstitialController);
        AppMethodBeat.i(8948);
        interstitialController.interstitialListener.onAdLeftApplication(interstitialController.adView);
        AppMethodBeat.o(8948);
    }
}
