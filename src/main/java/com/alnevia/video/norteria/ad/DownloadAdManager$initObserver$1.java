/*
 * Ties a DownloadAdManager to a lifecycle. Pause and resume flip the manager's isPaused flag, and
 * destroy tears down what the manager holds. Teardown runs in a fixed order: the load job is
 * cancelled, then each native ad in the loader's SparseArray is destroyed and the array and
 * wrapped-ad list are cleared, then the rewarded-interstitial adapter is unregistered. Any of
 * these three objects may be null, and it is then skipped; create, start and stop use the
 * interface defaults.
 */
package com.alnevia.video.norteria.ad;

import android.util.SparseArray;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zeus.gmc.sdk.mobileads.mintmediation.interstitial.RewardedInterstitialAd;
import com.zeus.gmc.sdk.mobileads.mintmediation.nativead.NativeAd;

import app.ads.WrappedAdInfo;
import app.ads.mediation.NativeDownloadAdLoader;
import app.ads.mediation.RewardedInterstitialAdapter;
import app.trace.util.TraceHelper;
import app.util.AppUtilsKt;

import kotlinx.coroutines.Job;

import miui.common.log.LogRecorder;

import java.util.ConcurrentModificationException;

public final class DownloadAdManager$initObserver$1 implements DefaultLifecycleObserver {
    /**
     * Set once at construction; every callback reads and resets fields of this manager.
     */
    public final DownloadAdManager adManager;

    public DownloadAdManager$initObserver$1(DownloadAdManager downloadAdManager) {
        this.adManager = downloadAdManager;
    }

    @Override
    public void onCreate(LifecycleOwner lifecycleOwner) {
        DefaultLifecycleObserver.super.onCreate(lifecycleOwner);
    }

    @Override
    public void onDestroy(LifecycleOwner lifecycleOwner) {
        AppMethodBeat.i(32463);
        DownloadAdManager manager = this.adManager;
        AppMethodBeat.i(32689);
        AppMethodBeat.i(32678);
        Job loadJob = manager.loadJob;
        if (loadJob != null) {
            // Cancelled before the ads are destroyed, so a load still running is stopped ahead of
            // the loader's cleanup.
            AppUtilsKt.cancelJob(loadJob, null, 1, null);
        }
        NativeDownloadAdLoader nativeAdLoader = manager.nativeAdLoader;
        if (nativeAdLoader != null) {
            AppMethodBeat.i(51124);
            SparseArray<NativeAd> nativeAds = nativeAdLoader.nativeAds;
            int size = nativeAds.size();
            // The bound is read once before the loop, so with three ads indexes 0 to 2 are
            // visited, and a size change in between aborts before the array is cleared.
            for (int index = 0; index < size; index++) {
                // The ads must not be added or removed while they are being destroyed.
                if (size != nativeAds.size()) {
                    ConcurrentModificationException exception = new ConcurrentModificationException();
                    AppMethodBeat.o(51124);
                    throw exception;
                }
                nativeAds.keyAt(index);
                NativeAd ad = nativeAds.valueAt(index);
                // A failure in one ad's destroy is logged at priority 6 and the loop goes on to
                // the next ad.
                try {
                    ad.destroy();
                } catch (Exception e) {
                    LogRecorder.d(6, "NativeAd", TraceHelper.concatObject("destroy ", e));
                }
            }
            // Cleared only after the loop, so a thrown ConcurrentModificationException leaves the
            // array as it was.
            nativeAdLoader.nativeAds.clear();
            for (WrappedAdInfo info : nativeAdLoader.adInfos) {
                // Each wrapped ad's media controller is dropped before the list itself is emptied.
                info.setMediaController(null);
            }
            nativeAdLoader.adInfos.clear();
            AppMethodBeat.o(51124);
        }
        RewardedInterstitialAdapter rewardedAdAdapter = manager.rewardedAdAdapter;
        if (rewardedAdAdapter != null) {
            AppMethodBeat.i(51058);
            // Removes the adapter from the SDK's static listener registry so it is not called back
            // after destroy.
            RewardedInterstitialAd.removeAdListener(rewardedAdAdapter);
            AppMethodBeat.o(51058);
        }
        // Receives the three markers opened at the top of the method, innermost first.
        TraceHelper.exitTraces(32678, 32689, 32463);
    }

    @Override
    public void onStart(LifecycleOwner lifecycleOwner) {
        DefaultLifecycleObserver.super.onStart(lifecycleOwner);
    }

    @Override
    public void onStop(LifecycleOwner lifecycleOwner) {
        DefaultLifecycleObserver.super.onStop(lifecycleOwner);
    }

    @Override
    public void onPause(LifecycleOwner lifecycleOwner) {
        AppMethodBeat.i(32468);
        // onResume clears this same flag.
        this.adManager.isPaused = true;
        AppMethodBeat.o(32468);
    }

    @Override
    public void onResume(LifecycleOwner lifecycleOwner) {
        AppMethodBeat.i(32471);
        this.adManager.isPaused = false;
        AppMethodBeat.o(32471);
    }
}
