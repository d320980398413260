/*
 * Shows a loaded interstitial by choosing a presenter from the ad's interstitial type: 1 uses
 * WebViewInterstitialAd, 2 uses VideoInterstitialAd, and any other value reports UNSUPPORTED_TYPE.
 * For both supported types it releases the old presenter, resets the shown flag and starts the new
 * presenter with the ad's context, info and timeout. It then arms the shared timeout task on the
 * ad's handler.
 */
package com.zeus.gmc.sdk.mobileads.columbus.ad.interstitialad;

import android.content.Context;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zeus.gmc.sdk.mobileads.columbus.common.SafeRunnable;
import com.zeus.gmc.sdk.mobileads.columbus.util.MLog;

public class AdShowTask extends SafeRunnable {
    public final InterstitialAd interstitialAd;

    public AdShowTask(InterstitialAd interstitialAd, String className, String methodName) {
        super(className, methodName);

        this.interstitialAd = interstitialAd;
    }

    @Override
    public void execute() throws Exception {
        AppMethodBeat.i(66903);
        // getAdInfo must already hold an ad here, because every branch reads it without a null
        // check.
        if (1 == InterstitialAd.getAdInfo(interstitialAd).getInterstitialType()) {
            MLog.d("InterstitialAd", "interstitial type is webView");
            // Any earlier presenter is released before a new one replaces it.
            InterstitialAd.releasePresenter(interstitialAd);
            InterstitialAd.setAdShown(interstitialAd, false);
            InterstitialAd.setPresenter(
                interstitialAd, new WebViewInterstitialAd());
            InterstitialAd.getPresenter(interstitialAd).start(
                InterstitialAd.getContext(interstitialAd), interstitialAd,
                InterstitialAd.getAdInfo(interstitialAd),
                InterstitialAd.getTimeout(interstitialAd));
            // The timeout task is posted after start, so the delay counts from when the presenter
            // begins. If it runs, InterstitialAdTimeoutTask reports NETWORK_TIMEOUT and releases
            // the presenter.
            InterstitialAd.getHandler(interstitialAd).postDelayed(
                InterstitialAd.getTimeoutTask(interstitialAd), InterstitialAd.getTimeoutDelay());
        } else if (2 == InterstitialAd.getAdInfo(interstitialAd).getInterstitialType()) {
            MLog.d("InterstitialAd", "interstitial type is vast video");
            InterstitialAd.releasePresenter(interstitialAd);
            InterstitialAd.setAdShown(interstitialAd, false);
            InterstitialAd.setPresenter(interstitialAd,
                new VideoInterstitialAd());
            // Only the video presenter receives the tag id through onEvent before starting; the
            // base onEvent does nothing.
            InterstitialAd.getPresenter(interstitialAd).onEvent(InterstitialAd.getTagId(interstitialAd));
            // Uses the context held by the reference while it is still present and falls back to
            // getContext otherwise, so a cleared reference yields getContext.
            Context context = null != InterstitialAd.getContextReference(interstitialAd) &&
                null != InterstitialAd.getContextReference(interstitialAd).get()
                ? (Context) InterstitialAd.getContextReference(interstitialAd).get()
                : InterstitialAd.getContext(interstitialAd);
            InterstitialAd.getPresenter(interstitialAd).start(
                context, interstitialAd,
                InterstitialAd.getAdInfo(interstitialAd),
                InterstitialAd.getTimeout(interstitialAd));
            InterstitialAd.getHandler(interstitialAd).postDelayed(
                InterstitialAd.getTimeoutTask(interstitialAd),
                InterstitialAd.getTimeoutDelay());
        } else {
            // For an unknown type, no presenter is created and no timeout is armed.
            InterstitialAd.notifyAdError(interstitialAd, InterstitialAdError.UNSUPPORTED_TYPE);
            MLog.e("InterstitialAd", InterstitialAd.getAdInfo(interstitialAd).getInterstitialType() + " interstitial is not supported");
        }

        AppMethodBeat.o(66903);
    }
}
