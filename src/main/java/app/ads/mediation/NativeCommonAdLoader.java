/*
 * Keeps a pool of preloaded native ads for one placement. preload decides how many requests to
 * start, and loadAd starts each one with its own NativeAdLoader and NativeCommonAdListener, stored
 * under an increasing index in pendingAds. When the SDK reports an ad ready, the listener wraps it
 * with that index, offers it to the adQueue it shares with this loader, then reports success to
 * the callback. init passes the urls to the SDK start-up, whose outcome reaches
 * NativeCommonInitCallback.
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

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import miui.common.log.LogRecorder;

public final class NativeCommonAdLoader {
    /**
     * Every listener created by loadAd gets this same queue, so ready ads from all requests end up
     * here; ConcurrentLinkedQueue tolerates offers and reads from different threads.
     */
    public final ConcurrentLinkedQueue<WrappedAdInfo> adQueue = new ConcurrentLinkedQueue<>();
    public final String adType;
    public final TrackEventListener callback;
    public final int capacity;
    /**
     * Raised by loadAd only when its loadAd call returns without throwing; together with the
     * adQueue size it is measured against capacity.
     */
    public int loadingCount;
    public int nextIndex;
    /**
     * Holds each request's loader and listener by index, keeping them referenced after loadAd
     * returns.
     */
    public final SparseArray<Pair<NativeAdLoader, NativeCommonAdListener>> pendingAds;
    public final String placementId;
    public final List<String> urls;

    static {
        AppMethodBeat.i(51131);
        AppMethodBeat.o(51131);
    }

    public static final class NativeCommonAdListener implements NativeAdListener {
        public final ConcurrentLinkedQueue<WrappedAdInfo> adQueue;
        public String adType;
        public TrackEventListener callback;
        public final int index;
        /** This request's loader, which holds the ad that the SDK reports ready. */
        public NativeAdLoader loader;

        public NativeCommonAdListener(int index, ConcurrentLinkedQueue<WrappedAdInfo> adInfoList, TrackEventListener trackEventListener) {
            Intrinsics.checkNotNullParameter(adInfoList, "adInfoList");
            AppMethodBeat.i(51107);
            this.index = index;
            this.adQueue = adInfoList;
            this.callback = trackEventListener;
            this.adType = "native_common";
            AppMethodBeat.o(51107);
        }

        /** The SDK reports a ready ad without it; the ad is taken from this request's loader. */
        @Override
        public void onAdReady() {
            // loader is set by the outer loadAd before the request starts, so it is available
            // here.
            AdInfo adInfo = this.loader.getNativeAd();
            if (adInfo != null) {
                onAdReady(adInfo);
            }
        }

        @Override
        public void onAdReady(AdInfo adInfo) {
            AppMethodBeat.i(51096);
            StringBuilder message = new StringBuilder("onAdReady, ad: ");
            message.append(adInfo != null ? adInfo.getAdId() : null);
            message.append(", index: ");
            message.append(this.index);
            LogRecorder.d(3, "NativeCommonAd", message.toString());
            // The index tells a consumer which request produced the ad.
            this.adQueue.offer(new WrappedAdInfo(adInfo, this.index));
            TrackEventListener trackEventListener = this.callback;
            if (trackEventListener != null) {
                // Success is reported with empty scene and message strings; the failure path below
                // sends false and the SDK message instead.
                trackEventListener.onEventDetail(this.adType, "", true, "");
            }
            AppMethodBeat.o(51096);
        }

        @Override
        public void onAdFailed(String msg) {
            AppMethodBeat.i(51098);
            LogRecorder.d(3, "NativeCommonAd", "onAdFailed, msg: " + msg);
            TrackEventListener trackEventListener = this.callback;
            if (trackEventListener != null) {
                trackEventListener.onEventDetail(this.adType, "", false, msg);
            }
            AppMethodBeat.o(51098);
        }

        @Override
        public void onAdClicked(int i) {
            AppMethodBeat.i(51101);
            LogRecorder.d(3, "NativeCommonAd", "onAdClicked, i: " + i);
            TrackEventListener trackEventListener = this.callback;
            if (trackEventListener != null) {
                trackEventListener.onEventEnd(this.adType, "");
            }
            AppMethodBeat.o(51101);
        }
    }

    public NativeCommonAdLoader(String mPlacementId, List<String> mUrls, int capacity, TrackEventListener trackEventListener) {
        Intrinsics.checkNotNullParameter(mPlacementId, "mPlacementId");
        Intrinsics.checkNotNullParameter(mUrls, "mUrls");
        AppMethodBeat.i(51129);
        this.placementId = mPlacementId;
        this.urls = mUrls;
        this.capacity = capacity;
        this.callback = trackEventListener;
        this.adType = "native_common";
        this.pendingAds = new SparseArray<>();
        AppMethodBeat.o(51129);
    }

    public final void preload(Activity activity, boolean fillAll) {
        AppMethodBeat.i(51110);
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (fillAll) {
            // Free slots are capacity minus queued and in-flight ads; for example, capacity 5 with
            // 1 queued and 1 loading gives 3 free and so 2 requests.
            int free = this.capacity - (this.adQueue.size() + this.loadingCount);
            int loaded = 1;
            // One less than the free slots, but always at least one
            int count = free - 1;
            // A free count of 2 or less, including zero or negative when the pool is already full,
            // still yields one request.
            if (1 >= count) {
                count = 1;
            }
            if (1 <= count) {
                while (true) {
                    loadAd(activity);
                    if (loaded == count) {
                        break;
                    }
                    loaded++;
                }
            }
        } else if (this.loadingCount + this.adQueue.size() < this.capacity) {
            loadAd(activity);
        }
        AppMethodBeat.o(51110);
    }

    public final void loadAd(Activity activity) {
        AppMethodBeat.i(51112);
        // Post-increment: the first request gets index 0 and each later one the next integer.
        int index = this.nextIndex;
        this.nextIndex = index + 1;
        NativeCommonAdListener nativeCommonAdListener = new NativeCommonAdListener(index, this.adQueue, this.callback);
        this.pendingAds.put(index, new Pair<>(new NativeAdLoader(activity, this.placementId, nativeCommonAdListener), nativeCommonAdListener));
        // Set before loading starts so that the no-argument onAdReady can fetch the ad from this
        // loader.
        nativeCommonAdListener.loader = this.pendingAds.get(index).getFirst();
        try {
            this.pendingAds.get(index).getFirst().loadAd(NativeAdOptions.newBuilder().setAdChoicesPlacement(1).build());
            // A thrown exception is only logged; the pair stays in pendingAds and loadingCount is
            // not raised.
            this.loadingCount++;
        } catch (Exception e) {
            LogRecorder.e(6, "NativeCommonAd", e.getMessage(), e);
        }
        AppMethodBeat.o(51112);
    }
    /**
     * Starts the mediation SDK for this loader's ads, with its urls as the default content (as
     * MintInitTask does, without preloading); NativeCommonInitCallback reports the outcome.
     */
    public static void init(NativeCommonAdLoader loader) {
        // The constructor's urls become the SDK's default content urls.
        com.zeus.gmc.sdk.mobileads.mintmediation.InitOptions options =
                new com.zeus.gmc.sdk.mobileads.mintmediation.InitOptions.Builder()
                        .appKey("YOUR_MINT_APP_KEY").channel("YOUR_MINT_CHANNEL")
                        .defaultContentUrls(loader.urls).build();
        // A successful start is reported by NativeCommonInitCallback as onEventStart with this
        // loader's adType.
        com.zeus.gmc.sdk.mobileads.mintmediation.MintAds.init(options, new NativeCommonInitCallback(loader));
    }
}
