/*
 * Loads one interstitial ad. It runs a series of gate checks, then makes a blocking request
 * through a fresh InterstitialAdServer and hands the outcome to callbacks posted on the main
 * handler. The loading flag shared with InterstitialAd stops overlapping loads; it is set just
 * before the request and cleared either by AdLoadSuccessCallback or by the failure paths here.
 * Errors go through InterstitialAd.notifyAdError, and any exception is reported as INTERNAL_ERROR.
 */
package com.zeus.gmc.sdk.mobileads.columbus.ad.interstitialad;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zeus.gmc.sdk.mobileads.columbus.common.SafeRunnable;
import com.zeus.gmc.sdk.mobileads.columbus.common.ThreadHelper;
import com.zeus.gmc.sdk.mobileads.columbus.common.Utility;
import com.zeus.gmc.sdk.mobileads.columbus.remote.module.Servers;
import com.zeus.gmc.sdk.mobileads.columbus.util.MLog;
import com.zeus.gmc.sdk.mobileads.columbus.util.NetworkUtils;
import com.zeus.gmc.sdk.mobileads.columbus.util.gaid.gmcAdvertisingInfo;

import app.ad.net.ApiResult;

import java.util.List;

public class AdLoadTask extends SafeRunnable {
    public final InterstitialAd interstitialAd;

    public AdLoadTask(InterstitialAd interstitialAd, String className, String methodName) {
        super(className, methodName);

        this.interstitialAd = interstitialAd;
    }

    @Override
    public void execute() throws Exception {
        AppMethodBeat.i(66967);
        // Records whether this run set the loading flag, so the catch block only clears a flag it
        // owns and never releases a load started by another call.
        boolean requestStarted = false;

        try {
            // The gate order matters: user opt-out, the ad-tracking limit and the network are all
            // checked before the loading flag, so they report (or quietly stop) even while another
            // load is running. Each early return calls the exit trace marker itself because the
            // one at the end is skipped.
            if (Utility.isUserClose(InterstitialAd.getContext(interstitialAd))) {
                InterstitialAd.notifyAdError(interstitialAd, InterstitialAdError.USERS_CLOSE);
                MLog.e("InterstitialAd", "Ad are shut down by users");
                AppMethodBeat.o(66967);
                return;
            }

            // This path stops with a log line only; no error reaches the listener.
            if (gmcAdvertisingInfo.getInstance().isLimitAdTrackingEnabled()) {
                MLog.e("InterstitialAd", "Google adTracking limit");
                AppMethodBeat.o(66967);
                return;
            }

            if (!NetworkUtils.isNetworkAvailable(InterstitialAd.getContext(interstitialAd))) {
                InterstitialAd.notifyAdError(interstitialAd, InterstitialAdError.NETWORK_ERROR);
                MLog.e("InterstitialAd", "Network is not accessible");
                AppMethodBeat.o(66967);
                return;
            }

            if (InterstitialAd.isLoading(interstitialAd)) {
                MLog.d("InterstitialAd", "Interstitial is loading. Do not load again.");
                AppMethodBeat.o(66967);
                return;
            }

            // An ad that is already loaded is reported as loaded again on the main thread instead
            // of being requested anew. The listener null check here is what lets
            // AlreadyLoadedCallback call the listener without checking.
            if (this.interstitialAd.isAdLoaded() && InterstitialAd.getAdListener(interstitialAd) != null) {
                ThreadHelper.getMainHandler().post(new AlreadyLoadedCallback(this, "InterstitialAd", "already load an ad"));
                AppMethodBeat.o(66967);
                return;
            }

            MLog.i("InterstitialAd", "request ad");
            // The loading flag is set before the blocking request so overlapping calls stop at the
            // check above. AdLoadSuccessCallback clears it, as do the failure paths below.
            InterstitialAd.setLoading(interstitialAd, true);
            requestStarted = true;
            // The previous ad is marked as not loaded before the request, so isAdLoaded reads
            // false while this request is in flight.
            InterstitialAd.setAdLoaded(interstitialAd, false);

            // A new server object is made per load because InterstitialAdServer keeps the context
            // and request in fields. requestAd blocks this thread until a result or null comes
            // back.
            InterstitialAdServer interstitialAdServer = new InterstitialAdServer(Servers.getGlobalInterstitialAdServer());
            ApiResult<InterstitialAdResponse> adResponse = interstitialAdServer.requestAd(InterstitialAd.getContext(interstitialAd), InterstitialAd.getAdRequest(interstitialAd));
            if (adResponse != null && adResponse.value != null) {
                List adList = adResponse.value.getAdList();

                // Both adList and the full response are passed on; the callback treats an empty
                // list as no fill.
                ThreadHelper.getMainHandler().post(new AdLoadSuccessCallback(this, "InterstitialAd", "load ad", adList, adResponse));
            } else {
                // When the result is missing, the flag is cleared here because no success callback
                // will run. A server-supplied error keeps its code and message; otherwise
                // SERVER_ERROR is used. Either error is sent only when a listener is set.
                InterstitialAd.setLoading(interstitialAd, false);
                if (InterstitialAd.getAdListener(interstitialAd) != null) {
                    if (adResponse != null && adResponse.error != null) {
                        InterstitialAd.notifyAdError(interstitialAd,
                            new InterstitialAdError(adResponse.error.getErrorCode(), adResponse.error.getErrorMessage()));
                    } else {
                        InterstitialAd.notifyAdError(interstitialAd, InterstitialAdError.SERVER_ERROR);
                    }
                }
                MLog.e("InterstitialAd", "No ad Response from server!");
            }
        } catch (Exception e) {
            if (requestStarted) {
                InterstitialAd.setLoading(interstitialAd, false);
            }
            InterstitialAd.notifyAdError(interstitialAd, InterstitialAdError.INTERNAL_ERROR);
            MLog.e("InterstitialAd", "connect exception:", e);
        }

        AppMethodBeat.o(66967);
    }
}
