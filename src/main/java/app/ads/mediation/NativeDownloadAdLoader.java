/*
 * Loads native ads on demand for one placement, each load tied to a scene string. Every load call
 * builds a NativeAdLoader whose anonymous listener captures the request index and scene, stores
 * the loader in pendingAds under that index, and starts it. Ready ads are wrapped with their index
 * and offered to adQueue, and ready, failed and clicked events reach the callback with the scene.
 * There is no capacity limit or in-flight count, so each call starts one request.
 */
package app.ads.mediation;

import android.app.Activity;
import android.util.SparseArray;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zeus.gmc.sdk.mobileads.mintmediation.nativead.AdInfo;
import com.zeus.gmc.sdk.mobileads.mintmediation.nativead.NativeAdLoader;
import com.zeus.gmc.sdk.mobileads.mintmediation.nativead.NativeAdListener;
import com.zeus.gmc.sdk.mobileads.mintmediation.nativead.NativeAdOptions;

import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

import app.startup.events.TrackEventListener;
import app.ads.WrappedAdInfo;

import kotlin.jvm.internal.Intrinsics;

import miui.common.log.LogRecorder;

public final class NativeDownloadAdLoader {
    /**
     * Filled by the listeners of every request; ConcurrentLinkedQueue tolerates offers and reads
     * from different threads.
     */
    public final ConcurrentLinkedQueue<WrappedAdInfo> adQueue = new ConcurrentLinkedQueue<>();
    public final String adType;
    public final TrackEventListener callback;
    public int nextIndex;
    /**
     * Maps each request index to its loader so the no-argument onAdReady can find the ad.
     */
    public final SparseArray<NativeAdLoader> pendingAds;
    public final String placementId;
    public final List<String> urls;

    static {
        AppMethodBeat.i(51128);
        AppMethodBeat.o(51128);
    }

    public NativeDownloadAdLoader(String mPlacementId, List<String> mUrls, TrackEventListener trackEventListener) {
        Intrinsics.checkNotNullParameter(mPlacementId, "mPlacementId");
        Intrinsics.checkNotNullParameter(mUrls, "mUrls");
        AppMethodBeat.i(51125);
        this.placementId = mPlacementId;
        this.urls = mUrls;
        this.callback = trackEventListener;
        this.adType = "native-dl";
        this.pendingAds = new SparseArray<>();
        AppMethodBeat.o(51125);
    }

    public final void load(Activity activity, String scene) {
        AppMethodBeat.i(51111);
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(scene, "scene");
        // Post-increment: the first load gets index 0.
        int index = this.nextIndex;
        this.nextIndex = index + 1;
        // The listener reads index and scene from this call, so each request reports under its own
        // values.
        NativeAdLoader nativeAd = new NativeAdLoader(activity, this.placementId, new NativeAdListener() {
            // The SDK reports a ready ad without it; the ad is taken from this request's loader.
            @Override
            public void onAdReady() {
                // Finds the loader through pendingAds, which already holds it because the put
                // below runs before loading starts.
                AdInfo adInfo = NativeDownloadAdLoader.this.pendingAds.get(index).getNativeAd();
                if (adInfo != null) {
                    onAdReady(adInfo);
                }
            }

            @Override
            public void onAdReady(AdInfo adInfo) {
                AppMethodBeat.i(51102);
                LogRecorder.d(3, "NativeAd", "onAdReady, ad: " + (adInfo != null ? adInfo.getAdId() : null) + ", index: " + index);
                // The index identifies which load produced the ad.
                NativeDownloadAdLoader.this.adQueue.offer(new WrappedAdInfo(adInfo, index));
                TrackEventListener callback = NativeDownloadAdLoader.this.callback;
                if (callback != null) {
                    // Unlike NativeCommonAdLoader, every event carries the caller's scene instead
                    // of an empty string.
                    callback.onEventDetail(NativeDownloadAdLoader.this.adType, scene, true, "");
                }
                AppMethodBeat.o(51102);
            }

            @Override
            public void onAdClicked(int i) {
                AppMethodBeat.i(51109);
                LogRecorder.d(3, "NativeAd", "onAdClicked, i: " + i);
                TrackEventListener callback = NativeDownloadAdLoader.this.callback;
                if (callback != null) {
                    callback.onEventEnd(NativeDownloadAdLoader.this.adType, scene);
                }
                AppMethodBeat.o(51109);
            }

            @Override
            public void onAdFailed(String msg) {
                AppMethodBeat.i(51105);
                LogRecorder.d(3, "NativeAd", "onAdFailed, msg: " + msg);
                TrackEventListener callback = NativeDownloadAdLoader.this.callback;
                if (callback != null) {
                    // Failure reports false with the SDK message; nothing is queued.
                    callback.onEventDetail(NativeDownloadAdLoader.this.adType, scene, false, msg);
                }
                AppMethodBeat.o(51105);
            }
        });
        this.pendingAds.put(index, nativeAd);
        try {
            nativeAd.loadAd(NativeAdOptions.newBuilder().setAdChoicesPlacement(3).build());
        } catch (Exception e) {
            // A thrown exception is only logged, and the loader stays in pendingAds.
            LogRecorder.e(6, "NativeAd", e.getMessage(), e);
        }
        AppMethodBeat.o(51111);
    }
}
