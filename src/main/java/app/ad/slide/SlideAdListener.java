/*
 * Same callback contract as SlideAdCacheListener but with no pending path. It tags ads with
 * sourceTag 1, inserts an ad at once when its position still matches the last request, and passes
 * true to both dropMissedAd and reportAdEvent.
 */
package app.ad.slide;

import android.os.SystemClock;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ads.mint.MintWrapper;
import app.ad.tracking.AdReporter;

import app.ads.WrappedAdInfo;

import app.util.AppUtilsKt;

import miui.common.log.LogRecorder;

public final class SlideAdListener implements MintWrapper.NativeAdCallback2 {
    public final SlideAdLoadManager manager;
    public final long startTime;
    public final int position;

    public SlideAdListener(SlideAdLoadManager slideAdLoadManager, long j, int i) {
        this.manager = slideAdLoadManager;
        this.startTime = j;
        this.position = i;
    }

    @Override
    public void onAdLoaded(WrappedAdInfo wrappedAdInfo) {
        AppMethodBeat.i(32498);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(wrappedAdInfo, "info");
        LogRecorder.d(3, "SlideAdLoadManager", "onAdReady, " + wrappedAdInfo);
        wrappedAdInfo.sourceTag = 1;
        // Load time in elapsedRealtime milliseconds, so startTime has to come from the same clock.
        long elapsedRealtime = SystemClock.elapsedRealtime() - this.startTime;
        boolean z = false;
        // A mismatch means a newer request replaced this one, so the ad is dropped rather than
        // inserted at a slot that is no longer expected.
        if (this.position == this.manager.getAdState().getLastRequestAdPos()) {
            z = true;
        }
        if (z) {
            AppMethodBeat.i(33487);
            this.manager.insertAdItem(wrappedAdInfo, this.position, elapsedRealtime);
            AppMethodBeat.o(33487);
        } else {
            AppMethodBeat.i(33490);
            // true tells this listener's misses apart from SlideAdCacheListener's, which passes
            // false.
            this.manager.dropMissedAd(true, wrappedAdInfo, elapsedRealtime);
            AppMethodBeat.o(33490);
        }
        AppMethodBeat.o(32498);
    }

    @Override
    public void onAdClicked(int i) {
        AppMethodBeat.i(32502);
        this.manager.reportAdClick(i);
        AppMethodBeat.o(32502);
    }

    @Override
    public void onAdFailed(String str) {
        AppMethodBeat.i(32493);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "msg");
        LogRecorder.d(3, "SlideAdLoadManager", "onAdFailed, " + str);
        // The true flag separates these failures from SlideAdCacheListener's in the report.
        AdReporter.INSTANCE.reportAdEvent(null, true, str, SystemClock.elapsedRealtime() - this.startTime);
        AppMethodBeat.o(32493);
    }
}
