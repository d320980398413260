/*
 * Handles a click on a loaded interstitial. It gathers the ad's landing page, package, DSP, id,
 * target type, control and extra fields, together with the placement tag id, into a jump bean and
 * passes that bean to AdJumper with the ad's context. It then records a click-tracking event that
 * carries the tapped area.
 */
package com.zeus.gmc.sdk.mobileads.columbus.ad.interstitialad;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zeus.gmc.sdk.mobileads.columbus.ad.enity.ClickAreaInfo;
import com.zeus.gmc.sdk.mobileads.columbus.ad.enity.InterstitialAdInfo;
import com.zeus.gmc.sdk.mobileads.columbus.adjumper.common.MelraFenInfoBean;
import com.zeus.gmc.sdk.mobileads.columbus.adjumper.common.AdJumper;
import com.zeus.gmc.sdk.mobileads.columbus.common.SafeRunnable;
import com.zeus.gmc.sdk.mobileads.columbus.util.MLog;

public class AdClickTask extends SafeRunnable {
    public final InterstitialAd interstitialAd;
    public final InterstitialAdInfo adInfo;
    /**
     * Where the user tapped. It is passed unchanged to the tracking call.
     */
    public final ClickAreaInfo clickArea;

    public AdClickTask(InterstitialAd interstitialAd, String className, String methodName, InterstitialAdInfo adInfo, ClickAreaInfo clickArea) {
        super(className, methodName);

        this.interstitialAd = interstitialAd;
        this.adInfo = adInfo;
        this.clickArea = clickArea;
    }

    @Override
    public void execute() throws Exception {
        AppMethodBeat.i(67009);
        try {
            // The jump runs before tracking, so if the jump throws, the click event is never
            // recorded. Failures from either call land in the catch below and are only logged; the
            // listener is not told about them.
            AdJumper.handleJumpAction(
                    InterstitialAd.getContext(interstitialAd),
                    new MelraFenInfoBean.Builder()
                            .setLandingPageUrl(
                                    adInfo.getLandingPageUrl())
                            .setDownloadPackageName(
                                    adInfo.getPackageName())
                            .setDspName(adInfo.getDspName())
                            .setAdId(adInfo.getId())
                            .setTargetType(adInfo.getTargetType())
                            .setMelraFenControl(adInfo.getMelraFenControl())
                            .setTagID(InterstitialAd.getTagId(interstitialAd))
                            .setEx(adInfo.getEx())
                            .build());
            // The event is built with code 1 for this ad and sent together with the click area.
            InterstitialAd.trackAdEvent(
                    interstitialAd, InterstitialAd.buildAdEvent(interstitialAd, 1),
                    clickArea);
        } catch (Exception e) {
            MLog.e("InterstitialAd", "handleClickAction e : ", e);
        }
        AppMethodBeat.o(67009);
    }
}
