/*
 * Turns the lifecycle events of a rewarded ad shown for downloads into tracking reports and into
 * the reward step. onStartCancel marks a waiting request as rewarded. onStartEnd then grants one
 * free use, runs the waiting callback, reports the outcome, clears the pending state and loads the
 * next ad. onStartTask clears the same pending state after a failed request, so a later end event
 * reports false.
 */
package app.ad.slide;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.ad.tracking.DownloadAdManager;
import app.ads.mediation.AdProvider;
import app.report.ReportEvent;
import app.report.SensorsDataWrapper;
import app.startup.events.StartupEventListener;
import app.trace.util.TraceHelper;
import app.util2.CommonUtils;

import java.util.HashMap;

/**
 * Follows a rewarded ad flow for one DownloadAdManager. The owner's isPendingRewarded and pendingCallback carry the
 * pending download request between events.
 */
public final class AdLoadListener implements StartupEventListener {
    /**
     * Shared with DownloadAdManager; this listener reads the owner's pending fields and resets
     * them, and only ever clears the callback.
     */
    public final DownloadAdManager owner;

    public AdLoadListener(DownloadAdManager cardHolder) {
        this.owner = cardHolder;
    }

    @Override
    public void onStartBegin() {
        AppMethodBeat.i(32572);
        AdTracker.reportClick$default(AdTracker.INSTANCE, "rv", "feed", null, 4);
        AppMethodBeat.o(32572);
    }

    @Override
    public void onStartEnd() {
        AppMethodBeat.i(32561);
        // Returning here also skips the cleanup, so on a destroyed activity the pending callback
        // and the rewarded flag stay set.
        if (CommonUtils.isActivityDestroyed(this.owner.getMActivity())) {
            AppMethodBeat.o(32561);
            return;
        }
        // The reward is granted only if onStartCancel ran while a callback was waiting; the free
        // count is set to 1, not incremented.
        if (this.owner.isPendingRewarded()) {
            FreeCountStore.INSTANCE.setFreeCount(1);
            DownloadAdManager.DownloadAdCallback downloadAdCallback = this.owner.getPendingCallback();
            if (downloadAdCallback != null) {
                downloadAdCallback.onResult();
            }
        }
        // Read before the reset below, so the report carries this ad's outcome and not the cleared
        // false.
        boolean result = this.owner.isPendingRewarded();
        AppMethodBeat.i(32788);
        AppMethodBeat.i(24832);
        HashMap params = new HashMap();
        AppMethodBeat.o(24832);
        AppMethodBeat.i(25243);
        HashMap values = new HashMap();
        values.put("result", Boolean.valueOf(result));
        AppMethodBeat.o(25243);
        AppMethodBeat.i(24848);
        boolean realTime = SensorsDataWrapper.getInstance().reportEnabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        ReportEvent event = new ReportEvent("rv_ad_result", params, null, null, null, values, null, null, false, false, true, realTime, false, false);
        event.instant = false;
        // The two trace ids opened above with i() get no o() here; they are passed to reportAndEnd
        // instead.
        TraceHelper.reportAndEnd(25261, event, 32788);
        DownloadAdManager cardHolder = this.owner;
        // Clearing both fields stops a later end event from rewarding or calling back a second
        // time.
        cardHolder.setPendingCallback(null);
        cardHolder.setPendingRewarded(false);
        AdProvider rewardedInterstitialAdapter = cardHolder.getDownloadAdController();
        if (rewardedInterstitialAdapter != null) {
            // Starts loading the next ad for the "download" placement as soon as this one ends.
            rewardedInterstitialAdapter.loadAd("download");
        }
        AppMethodBeat.o(32561);
    }

    @Override
    public void onStartPause() {
        AppMethodBeat.i(32568);
        AdTracker.INSTANCE.reportImpression("rv", "feed");
        AppMethodBeat.o(32568);
    }

    @Override
    public void onStartResume() {
        AppMethodBeat.i(32565);
        AdTracker.INSTANCE.reportRequest("rv", "feed", true, null);
        AppMethodBeat.o(32565);
    }

    @Override
    public void onStartTask(Integer num, String str) {
        AppMethodBeat.i(32559);
        DownloadAdManager cardHolder = this.owner;
        // A failed request drops the waiting callback, so the callback is never run for this
        // attempt; str goes to the report as the failure detail, where the success report passes
        // null.
        cardHolder.setPendingCallback(null);
        cardHolder.setPendingRewarded(false);
        AdTracker.INSTANCE.reportRequest("rv", "feed", false, str);
        AppMethodBeat.o(32559);
    }

    @Override
    public void onStartCancel() {
        AppMethodBeat.i(32553);
        DownloadAdManager cardHolder = this.owner;
        // Without a waiting callback this event has no effect, so a reward cannot be stored ahead
        // of a request.
        if (cardHolder.getPendingCallback() != null) {
            cardHolder.setPendingRewarded(true);
        }
        AppMethodBeat.o(32553);
    }
}
