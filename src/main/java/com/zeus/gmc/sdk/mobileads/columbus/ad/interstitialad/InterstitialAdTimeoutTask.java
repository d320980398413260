/*
 * Runs when a shown interstitial does not finish preparing in time. It reports NETWORK_TIMEOUT
 * through the ad's onAdError and then releases the current presenter.
 */
package com.zeus.gmc.sdk.mobileads.columbus.ad.interstitialad;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zeus.gmc.sdk.mobileads.columbus.util.MLog;

public class InterstitialAdTimeoutTask implements Runnable {
    public final InterstitialAd interstitialAd;

    public InterstitialAdTimeoutTask(InterstitialAd interstitialAd) {
        this.interstitialAd = interstitialAd;
        AppMethodBeat.i(66993);
        AppMethodBeat.o(66993);
    }

    @Override
    public void run() {
        AppMethodBeat.i(66997);
        MLog.d("InterstitialAd", "Prepare third-party interstitial network timed out");
        // The error is sent before the release, so the listener hears about the timeout before the
        // presenter is torn down.
        interstitialAd.onAdError(InterstitialAdError.NETWORK_TIMEOUT);
        InterstitialAd.releasePresenter(interstitialAd);
        AppMethodBeat.o(66997);
    }
}
