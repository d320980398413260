/*
 * Receives splash ad SDK callbacks and logs each one at level 3 under the "SplashAdManager" tag.
 * Only click and show go further: both notify SplashAdManager's ad event listener with "open_page"
 * and the placement. Show also updates the per-scene counters and timestamps kept by
 * SplashAdStats. A null placement is logged but skips all forwarding.
 */
package splash.ad;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zeus.gmc.sdk.mobileads.mintmediation.splash.SplashAdListener;
import com.alnevia.video.norteria.ad.splashad.SplashAdManager;

import app.trace.util.TraceHelper;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import miui.common.log.LogRecorder;

public final class SplashAdEventListener implements SplashAdListener {
    @Override  // com.zeus.gmc.sdk.mobileads.mintmediation.splash.SplashAdListener
    public void onSplashAdClicked(String placement) {
        LogRecorder.d(3, "SplashAdManager", TraceHelper.concatTwoTraced(32528, "onSplashAdClicked:", placement));
        // The ad event listener is called only with a non-null placement; a null one is logged and
        // dropped.
        if(placement != null) {
            SplashAdManager.getAdEventListener(SplashAdManager.INSTANCE).onAdClick("open_page", placement);
        }

        AppMethodBeat.o(32528);
    }

    @Override  // com.zeus.gmc.sdk.mobileads.mintmediation.splash.SplashAdListener
    public void onSplashAdDismissed(String placement) {
        LogRecorder.d(3, "SplashAdManager", TraceHelper.concatTwoTraced(32550, "onSplashAdDismissed:", placement));
        AppMethodBeat.o(32550);
    }

    @Override  // com.zeus.gmc.sdk.mobileads.mintmediation.splash.SplashAdListener
    public void onSplashAdFailed(String error) {
        AppMethodBeat.i(32522);
        // Unlike the other callbacks, a failed load rejects a null error string before logging.
        Intrinsics.checkNotNullParameter(error, "error");
        LogRecorder.d(3, "SplashAdManager", "onSplashAdFailed:" + error);
        AppMethodBeat.o(32522);
    }

    @Override  // com.zeus.gmc.sdk.mobileads.mintmediation.splash.SplashAdListener
    public void onSplashAdLoad() {
        AppMethodBeat.i(32518);
        LogRecorder.d(3, "SplashAdManager", "onSplashAdLoad");
        AppMethodBeat.o(32518);
    }

    @Override  // com.zeus.gmc.sdk.mobileads.mintmediation.splash.SplashAdListener
    public void onSplashAdShowFailed(String placement, String error) {
        AppMethodBeat.i(32540);
        // Neither argument is checked, so a null placement or error is logged as the text "null".
        LogRecorder.d(3, "SplashAdManager", "onSplashAdShowFailed:" + placement + "  :" + error);
        AppMethodBeat.o(32540);
    }

    @Override  // com.zeus.gmc.sdk.mobileads.mintmediation.splash.SplashAdListener
    public void onSplashAdShowed(String placement) {
        LogRecorder.d(3, "SplashAdManager", TraceHelper.concatTwoTraced(32534, "onSplashAdShowed:", placement));
        if(placement != null) {
            SplashAdStats stats = SplashAdStats.INSTANCE;
            // Fails fast if the SplashAdStats singleton is null before any counter is touched.
            Objects.requireNonNull(stats);
            AppMethodBeat.i(32541);
            Intrinsics.checkNotNullParameter(placement, "scene");
            // String switch: the hash picks a case and equals confirms the scene, so a colliding
            // string does not update a counter. Any other scene skips the counters but still gets
            // an impression below.
            switch(placement.hashCode()) {
                case -1758266115: {
                    if(placement.equals("warmstart")) {
                        AppMethodBeat.i(32547);
                        AppMethodBeat.i(32578);
                        // Read-then-write increment of the warm start count, for example 2 becomes
                        // 3. The timestamp stored next is what SplashAdStats checks on class load
                        // when deciding whether to clear the counts.
                        stats.getConfigCache().putInt("ws_count", stats.getWarmStartCount() + 1);
                        AppMethodBeat.o(32578);
                        stats.getConfigCache().putLong("ws_time", System.currentTimeMillis());
                        AppMethodBeat.o(32547);
                    }
                    break;
                }
                case 1667875838: {
                    if(placement.equals("coldstart")) {
                        AppMethodBeat.i(32549);
                        AppMethodBeat.i(32570);
                        // Same increment for cold starts, followed by the cold start timestamp.
                        stats.getConfigCache().putInt("cs_count", stats.getColdStartCount() + 1);
                        AppMethodBeat.o(32570);
                        stats.getConfigCache().putLong("cs_time", System.currentTimeMillis());
                        AppMethodBeat.o(32549);
                    }
                    break;
                }
            }

            AppMethodBeat.o(32541);
            // The impression is forwarded for every non-null placement, including scenes that
            // matched no case above.
            SplashAdManager.getAdEventListener(SplashAdManager.INSTANCE).onAdImpression("open_page", placement);
        }

        AppMethodBeat.o(32534);
    }

    @Override  // com.zeus.gmc.sdk.mobileads.mintmediation.splash.SplashAdListener
    public void onSplashAdTick(long millisUntilFinished) {
        AppMethodBeat.i(32546);
        // Countdown ticks are only logged; no state changes.
        LogRecorder.d(3, "SplashAdManager", "onSplashAdTick   millisUntilFinished:" + millisUntilFinished);
        AppMethodBeat.o(32546);
    }
}
