/*
 * Ties a NativeAdLoadManager to a lifecycle so that destroy releases each native ad its loader
 * holds. Each SparseArray entry pairs an ad with its listener, and each pair is torn down by
 * clearing the listener's callback, unregistering the ad's view and destroying the ad, in that
 * order. The array and the wrapped-ad list are then emptied, with each wrapped ad's media
 * controller cleared first. With no loader, destroy only traces; pause and resume only bracket
 * trace markers.
 */
package com.alnevia.video.norteria.ad.common;

import android.util.SparseArray;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zeus.gmc.sdk.mobileads.mintmediation.nativead.NativeAd;

import app.ads.WrappedAdInfo;
import app.ads.mediation.NativeCommonAdLoader;
import app.trace.util.TraceHelper;

import kotlin.Pair;

import miui.common.log.LogRecorder;

import java.util.ConcurrentModificationException;

public final class NativeAdLoadManager$initObserver$1 implements DefaultLifecycleObserver {
    /**
     * The loader is read from this manager at destroy time, so one assigned after construction is
     * still released.
     */
    public final NativeAdLoadManager loadManager;

    public NativeAdLoadManager$initObserver$1(NativeAdLoadManager nativeAdLoadManager) {
        this.loadManager = nativeAdLoadManager;
    }

    @Override
    public void onCreate(LifecycleOwner lifecycleOwner) {
        DefaultLifecycleObserver.super.onCreate(lifecycleOwner);
    }

    @Override
    public void onDestroy(LifecycleOwner lifecycleOwner) {
        AppMethodBeat.i(32665);
        NativeAdLoadManager manager = this.loadManager;
        AppMethodBeat.i(32705);
        AppMethodBeat.i(32681);
        NativeCommonAdLoader adLoader = manager.adLoader;
        if (adLoader != null) {
            AppMethodBeat.i(51126);
            SparseArray<Pair<NativeAd, NativeCommonAdLoader.AdListener>> nativeAds = adLoader.nativeAds;
            int size = nativeAds.size();
            // Bounded by the size read before the loop, so index stays within 0 to size minus one
            // unless the array changes.
            for (int index = 0; index < size; index++) {
                // The ads must not be added or removed while they are being destroyed.
                if (size != nativeAds.size()) {
                    ConcurrentModificationException exception = new ConcurrentModificationException();
                    AppMethodBeat.o(51126);
                    throw exception;
                }
                nativeAds.keyAt(index);
                Pair<NativeAd, NativeCommonAdLoader.AdListener> pair = nativeAds.valueAt(index);
                try {
                    // The callback is dropped first, so the listener no longer refers to its owner
                    // even if unregisterView or destroy below throws.
                    pair.getSecond().callback = null;
                    // The view is unregistered before destroy; an exception from either is logged
                    // and the remaining pairs are still processed.
                    pair.getFirst().unregisterView();
                    pair.getFirst().destroy();
                } catch (Exception e) {
                    LogRecorder.d(6, "NativeCommonAd", TraceHelper.concatObject("destroy ", e));
                }
            }
            // Emptied only after every pair was handled, so no destroyed ad stays reachable from
            // the loader.
            adLoader.nativeAds.clear();
            for (WrappedAdInfo info : adLoader.adInfos) {
                info.setMediaController(null);
            }
            adLoader.adInfos.clear();
            AppMethodBeat.o(51126);
        }
        // Receives the three markers opened at the top of the method, innermost first.
        TraceHelper.exitTraces(32681, 32705, 32665);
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
        AppMethodBeat.i(32669);
        AppMethodBeat.o(32669);
    }

    @Override
    public void onResume(LifecycleOwner lifecycleOwner) {
        AppMethodBeat.i(32674);
        AppMethodBeat.o(32674);
    }
}
