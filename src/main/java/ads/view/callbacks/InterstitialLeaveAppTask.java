package ads.view.callbacks;

import com.amazon.device.ads.DTBAdMRAIDInterstitialController;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * Used to notify that the application was left in a MRAID interstitial type ad
 */
public final class InterstitialLeaveAppTask implements Runnable{
    public final DTBAdMRAIDInterstitialController controller;

    public InterstitialLeaveAppTask(DTBAdMRAIDInterstitialController controller) {
        this.controller = controller;
    }

    /**
     * Reports only that the application was left, using the controller's ad view; unlike
     * BannerOpenTask, no open callback is sent.
     */
    @Override
    public  final void run() {
        AppMethodBeat.i(5312);
        controller.interstitialListener.onAdLeftApplication(controller.adView);
        AppMethodBeat.o(5312);
    }
}
