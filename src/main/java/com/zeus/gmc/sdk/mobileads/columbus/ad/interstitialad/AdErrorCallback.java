/*
 * Delivers one stored InterstitialAdError to the ad's listener when run, and does nothing if no
 * listener is set at that moment.
 */
package com.zeus.gmc.sdk.mobileads.columbus.ad.interstitialad;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zeus.gmc.sdk.mobileads.columbus.common.SafeRunnable;

public class AdErrorCallback extends SafeRunnable {

    public final InterstitialAd interstitialAd;
    public final InterstitialAdError error;

    public AdErrorCallback(InterstitialAd interstitialAd, String TAG, String src, InterstitialAdError error) {
        super(TAG, src);
        this.interstitialAd = interstitialAd;
        this.error = error;
    }

    @Override
    public void execute() throws Exception {
        AppMethodBeat.i(66983);
        // The listener is read when the task runs, not when it is built, so whichever listener is
        // current at run time receives the error.
        if (InterstitialAd.getAdListener(interstitialAd) != null) {
            InterstitialAd.getAdListener(interstitialAd).onAdError(error);
        }
        AppMethodBeat.o(66983);
    }
}
