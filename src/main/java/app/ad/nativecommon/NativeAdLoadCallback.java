/*
 * Receives load-lifecycle events for the manager's native_common ads. A start event schedules
 * another request. A detail event reports the request outcome, lowers the loader's loadingCount
 * and, on success, takes the oldest pid from cachedPids and posts it on the
 * "native_common_ad_insert" EventBus channel. Error and end events only send tracking reports, and
 * the error report is sent only for "discover_search". adLoader and cachedPids are state shared
 * with NativeAdLoadManager.
 */
package app.ad.nativecommon;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.startup.events.TrackEventListener;

import app.ads.mediation.NativeCommonAdLoader;

import app.ad.slide.AdTracker;

import miui.common.log.LogRecorder;

public final class NativeAdLoadCallback implements TrackEventListener {
    public final NativeAdLoadManager manager;

    public NativeAdLoadCallback(NativeAdLoadManager nativeAdLoadManager) {
        this.manager = nativeAdLoadManager;
    }

    @Override
    public void onEventStart(String str) {
        AppMethodBeat.i(32636);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "pid");
        NativeAdLoadManager.scheduleAdRequest(this.manager);
        AppMethodBeat.o(32636);
    }

    @Override
    public void onEventResult(String str, String str2, boolean z) {
        AppMethodBeat.i(32641);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "pid");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str2, "scene");
        AppMethodBeat.o(32641);
    }

    @Override
    public void onEventError(String str, String str2) {
        AppMethodBeat.i(32655);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "pid");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str2, "scene");
        // Any other pid's errors are ignored here.
        if (kotlin.jvm.internal.Intrinsics.areEqual(str, "discover_search")) {
            AdTracker.INSTANCE.reportImpression(str, "");
        }
        AppMethodBeat.o(32655);
    }

    @Override
    public void onEventDetail(String str, String str2, boolean z, String str3) {
        AppMethodBeat.i(32649);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "pid");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str2, "scene");
        // Reported under the fixed name "native_common" rather than the event's pid.
        AdTracker.INSTANCE.reportRequest("native_common", "", z, str3);
        NativeCommonAdLoader adLoader = this.manager.adLoader;
        if (adLoader != null) {
            // Decremented for failed requests as well as successful ones; skipped when the manager
            // currently has no loader.
            adLoader.loadingCount--;
        }
        LogRecorder.d(3, "NativeAdLoadManager", "onAdRequest() -> success=" + z + ", errMsg=" + str3);
        if (z) {
            // Hand the oldest cached pid over for insertion
            String str5 = kotlin.collections.CollectionsKt.getOrNull(this.manager.cachedPids, 0);
            // getOrNull returns null for an empty list, so a success with nothing queued posts
            // nothing.
            if (str5 != null) {
                // Removed before posting so the same pid is never handed out twice; for example,
                // cachedPids [p1, p2] becomes [p2] and p1 is posted.
                this.manager.cachedPids.remove(0);
                common.core.event.EventBus.get().channel("native_common_ad_insert").postValue(str5);
                LogRecorder.d(3, "NativeAdLoadManager", "onAdRequest() -> remove cachePid=" + str5);
            }
        }
        AppMethodBeat.o(32649);
    }

    @Override
    public void onEventEnd(String str, String str2) {
        AppMethodBeat.i(32661);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "pid");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str2, "scene");
        AdTracker.INSTANCE.reportClick(str, "", str);
        AppMethodBeat.o(32661);
    }
}
