/*
 * Handles MintWrapper native-ad callbacks for one slide-ad request made for a given position, and
 * tags each loaded ad with sourceTag 2. A loaded ad is used only if the manager's last requested
 * position still equals this request's position; otherwise dropMissedAd gets it with false. If the
 * position still matches and the ad state is open, the ad and its load time are stored as pending
 * rather than inserted. Otherwise insertAdItem places it at once. Clicks go to the manager, and
 * failures are reported with the elapsed time and false.
 */
package app.ad.slide;

import android.os.SystemClock;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ads.mint.MintWrapper;
import app.ad.tracking.AdReporter;

import app.ads.WrappedAdInfo;

import app.ad.slide.state.AdInsertState;

import app.util.AppUtilsKt;

import miui.common.log.LogRecorder;

public final class SlideAdCacheListener implements MintWrapper.NativeAdCallback2 {
    public final SlideAdLoadManager manager;
    /**
     * Must be a SystemClock.elapsedRealtime reading, because each callback subtracts it from that
     * clock to measure load time.
     */
    public final long startTime;
    public final int position;

    public SlideAdCacheListener(SlideAdLoadManager slideAdLoadManager, long j, int i) {
        this.manager = slideAdLoadManager;
        this.startTime = j;
        this.position = i;
    }

    @Override
    public void onAdLoaded(WrappedAdInfo wrappedAdInfo) {
        AppMethodBeat.i(33256);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(wrappedAdInfo, "info");
        LogRecorder.d(3, "SlideAdLoadManager", "onAdReady, " + wrappedAdInfo);
        wrappedAdInfo.sourceTag = 2;
        // Example: startTime 1000 and a current reading of 1450 give 450 ms, which is passed on
        // whichever path the ad takes.
        long elapsedRealtime = SystemClock.elapsedRealtime() - this.startTime;
        boolean z = true;
        // A later request has moved lastRequestAdPos on, so this ad arrived too late for its slot;
        // for example, it was requested for 5 while the state now expects 8.
        if (this.position != this.manager.getAdState().getLastRequestAdPos()) {
            z = false;
        }
        if (z) {
            if (this.manager.getAdState().isOpen()) {
                // Keep the ready ad in the state instead of inserting it now
                AdInsertState state = this.manager.getAdState();
                AppMethodBeat.i(32834);
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(wrappedAdInfo, "info");
                state.setPendingAd(wrappedAdInfo);
                state.setPendingAdTime(elapsedRealtime);
                AppMethodBeat.o(32834);
            } else {
                AppMethodBeat.i(33487);
                this.manager.insertAdItem(wrappedAdInfo, this.position, elapsedRealtime);
                AppMethodBeat.o(33487);
            }
        } else {
            AppMethodBeat.i(33490);
            // false marks this listener's ads; SlideAdListener passes true.
            this.manager.dropMissedAd(false, wrappedAdInfo, elapsedRealtime);
            AppMethodBeat.o(33490);
        }
        AppMethodBeat.o(33256);
    }

    @Override
    public void onAdClicked(int i) {
        AppMethodBeat.i(33261);
        this.manager.reportAdClick(i);
        AppMethodBeat.o(33261);
    }

    @Override
    public void onAdFailed(String str) {
        AppMethodBeat.i(33249);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "msg");
        LogRecorder.d(3, "SlideAdLoadManager", "onAdFailed, " + str);
        AdReporter.INSTANCE.reportAdEvent(null, false, str, SystemClock.elapsedRealtime() - this.startTime);
        AppMethodBeat.o(33249);
    }
}
