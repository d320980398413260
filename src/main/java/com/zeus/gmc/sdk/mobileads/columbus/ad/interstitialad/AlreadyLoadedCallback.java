/*
 * Reports onAdLoaded for an ad that is already loaded; AdLoadTask posts this instead of making a
 * new request.
 */
package com.zeus.gmc.sdk.mobileads.columbus.ad.interstitialad;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zeus.gmc.sdk.mobileads.columbus.common.SafeRunnable;
import com.zeus.gmc.sdk.mobileads.columbus.util.MLog;

public class AlreadyLoadedCallback extends SafeRunnable {
    public final AdLoadTask loadTask;

    public AlreadyLoadedCallback(AdLoadTask loadTask, String className, String methodName) {
        super(className, methodName);
        this.loadTask = loadTask;
    }

    @Override
    public void execute() throws Exception {
        AppMethodBeat.i(66873);
        MLog.d("InterstitialAd", "Interstitial already loaded.");
        // There is no null check here: AdLoadTask only posts this after confirming a listener, and
        // that listener must still be set when this runs.
        InterstitialAd.getAdListener(loadTask.interstitialAd).onAdLoaded();
        AppMethodBeat.o(66873);
    }
}
