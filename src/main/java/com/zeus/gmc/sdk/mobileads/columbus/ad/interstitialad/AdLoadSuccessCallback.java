/*
 * Completes a successful server round trip. It clears the loading flag, reports NO_FILL when the
 * returned list is empty, and otherwise stores the first ad and starts preparing it. AdLoadTask
 * posts it to the main handler after the blocking request returns.
 */
package com.zeus.gmc.sdk.mobileads.columbus.ad.interstitialad;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zeus.gmc.sdk.mobileads.columbus.ad.enity.InterstitialAdInfo;
import com.zeus.gmc.sdk.mobileads.columbus.common.SafeRunnable;
import com.zeus.gmc.sdk.mobileads.columbus.util.CollectionUtils;
import com.zeus.gmc.sdk.mobileads.columbus.util.MLog;

import app.ad.net.ApiResult;

import java.util.List;

public class AdLoadSuccessCallback extends SafeRunnable {
    public final AdLoadTask loadTask;
    public final List adList;
    public final ApiResult adResponse;

    public AdLoadSuccessCallback(AdLoadTask loadTask, String className, String methodName, List list, ApiResult adResponse) {
        super(className, methodName);

        this.loadTask = loadTask;
        this.adList = list;
        this.adResponse = adResponse;
    }

    @Override
    public void execute() throws Exception {
        AppMethodBeat.i(66956);
        // The flag is cleared first so that every path below leaves the ad free for a new load.
        InterstitialAd.setLoading(loadTask.interstitialAd, false);
        // When there are no ads, the listener (if one is set) gets NO_FILL and nothing is stored.
        if (CollectionUtils.isEmpty(adList)) {
            if (InterstitialAd.getAdListener(loadTask.interstitialAd) != null) {
                InterstitialAd.getAdListener(loadTask.interstitialAd).onAdError(InterstitialAdError.NO_FILL);
            }
            MLog.e("InterstitialAd", "Interstitial ad not fill!");
            AppMethodBeat.o(66956);
            return;
        }
        // Only the first ad is kept: for example, a list of three ads stores index 0 and drops the
        // rest. With no listener, the ad is neither stored nor prepared, although loading was
        // already cleared.
        if (!CollectionUtils.isEmpty(adList)
            && InterstitialAd.getAdListener(loadTask.interstitialAd) != null) {
            InterstitialAd.setAdInfo(loadTask.interstitialAd,
                (InterstitialAdInfo) ((InterstitialAdResponse) adResponse.value).getAdList().get(0));
            InterstitialAd.prepareAd(loadTask.interstitialAd);
        }
        AppMethodBeat.o(66956);
    }
}
