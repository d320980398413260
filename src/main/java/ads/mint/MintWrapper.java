/*
 * Keeps all Mint ad state in static fields and wraps it in static helpers. init runs MintInitTask
 * on an executor, and MintInitCallback records the outcome in completedInit. The activity form of
 * loadAd checks completedInit, builds a NativeAdLoader, and calls the list form, which enforces a
 * 10-second gap and marks loading. MintNativeAdListener fills nativeAds, and destroyAd removes an
 * entry and destroys its underlying ad object. Other helpers classify a WrappedAdInfo by its type
 * or its mediation id.
 */
package ads.mint;

import android.app.Activity;
import android.os.SystemClock;
import android.util.SparseArray;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.zeus.gmc.sdk.mobileads.mintmediation.InitCallback;
import com.zeus.gmc.sdk.mobileads.mintmediation.interstitial.InterstitialAdListener;
import com.zeus.gmc.sdk.mobileads.mintmediation.nativead.MediaController;
import com.zeus.gmc.sdk.mobileads.mintmediation.nativead.NativeAd;
import com.zeus.gmc.sdk.mobileads.mintmediation.nativead.NativeAdLoader;
import com.zeus.gmc.sdk.mobileads.mintmediation.nativead.NativeAdOptions;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.error.Error;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.model.Scene;

import app.ads.mediation.InterstitialFeedAd;
import app.ads.WrappedAdInfo;
import app.concurrent.ExecutorFactory;
import analytics.tracking.event.EventTracker;
import app.util3.AppUtils;

import java.util.List;

/**
 * An util wrapper for the whole mint-ads-SDK
 */
public class MintWrapper {
    /**
     * A general interface to get the native ad object from SDK.
     */
    public interface NativeAdCallback2 {
        /**
         * Called when an native ad is loaded.
         *
         * @param adInfo native ad info
         */
        void onAdLoaded(WrappedAdInfo adInfo);

        /**
         * Called when an native ad is clicked.
         */
        void onAdClicked(int style);

        /**
         * Called when an native ad is failed to loaded.
         */
        void onAdFailed(String errorMsg);
    }

    /**
     * Receives the init outcome; the caller's instance passes through init, MintInitTask and
     * MintInitCallback unchanged.
     */
    public interface InitListener {
        void onSuccess();

        void onError(Error error);
    }

    /**
     * Adapts the SDK's InitCallback: it records the result in the shared completedInit flag, then
     * forwards to the caller's listener when one was given.
     */
    public static class MintInitCallback implements InitCallback {
        public InitListener listener = null;

        public MintInitCallback(InitListener l) {
            this.listener = l;
        }

        @Override
        public void onSuccess() {
            // Set before the listener runs, so a loadAd call made from inside onSuccess already
            // passes the completedInit check.
            completedInit = true;

            AppUtils.logDebug(logTag, "Mint SDK init success");

            if (listener != null) {
                listener.onSuccess();
            }
            // The success event is reported whether or not a listener was given; the failure path
            // reports no event.
            EventTracker.getInstance().event("native_ad_init_success").report();
        }

        @Override
        public void onError(Error error) {
            // A failed init resets the flag, so the activity form of loadAd keeps returning 1
            // until a later init succeeds.
            completedInit = false;

            AppUtils.logWarning(logTag, "Mint SDK init failed " + error.toString());

            if (listener != null) {
                listener.onError(error);
            }
        }
    }

    public static String logTag = "MintWrapper";

    /**
     * Replaced on every accepted call to the activity form of loadAd; the list form refuses to
     * load while it is null.
     */
    public static NativeAdLoader adLoader;
    public static boolean completedInit = false;
    /**
     * SystemClock.elapsedRealtime of the last started load. With the starting 0, the first load
     * passes the 10-second check only once the device has been up for 10 seconds or more; at 8000
     * ms the difference is 8000, so the load is refused.
     */
    public static long lastLoadTime = 0L;
    public static boolean firstLoad = true;
    /**
     * Loaded native ads keyed by the id drawn from adCounter; an entry stays until destroyAd
     * removes it.
     */
    public static SparseArray<NativeAd> nativeAds = new SparseArray<>();
    public static int adCounter = 0;

    public static boolean loadEnabled = true;
    /**
     * True from a started load until MintNativeAdListener hears ready or failed. The load methods
     * here set it but never check it.
     */
    public static boolean loading = false;
    /**
     * Each callback looks up InterstitialFeedAd's listener at call time, so a listener set or
     * cleared later takes effect at once. Events are dropped while that listener is null.
     */
    public static InterstitialAdListener interstitialListener = new InterstitialAdListener() {
        @Override
        public void onInterstitialAdAvailabilityChanged(boolean isAvailable) {
            InterstitialAdListener listener = InterstitialFeedAd.getInterstitialListener();
            if (listener != null) {
                listener.onInterstitialAdAvailabilityChanged(isAvailable);
            }
        }

        @Override
        public void onInterstitialAdShowed(Scene scene) {
            InterstitialAdListener listener = InterstitialFeedAd.getInterstitialListener();
            if (listener != null) {
                listener.onInterstitialAdShowed(scene);
            }
        }

        @Override
        public void onInterstitialAdShowFailed(Scene scene, Error error) {
            InterstitialAdListener listener = InterstitialFeedAd.getInterstitialListener();
            if (listener != null) {
                listener.onInterstitialAdShowFailed(scene, error);
            }
        }

        @Override
        public void onInterstitialAdClosed(Scene scene) {
            InterstitialAdListener listener = InterstitialFeedAd.getInterstitialListener();
            if (listener != null) {
                listener.onInterstitialAdClosed(scene);
            }
        }

        @Override
        public void onInterstitialAdClicked(Scene scene) {
            InterstitialAdListener listener = InterstitialFeedAd.getInterstitialListener();
            if (listener != null) {
                listener.onInterstitialAdClicked(scene);
            }
        }
    };

    /**
     * Prefers the icon Uri over the icon URL string. Returns an empty string when adInfo is null
     * or both are null; extras are used only for the debug log.
     */
    public static String resolveAdUrl(WrappedAdInfo adInfo) {
        String adUrl = "";
        if (adInfo != null) {
            if (adInfo.getAdIconUri() != null) {
                adUrl = adInfo.getAdIconUri().toString();
            } else if (adInfo.getAdIconUrl() != null) {
                adUrl = adInfo.getAdIconUrl();
            }
            if (adInfo.getExtras() != null) {
                AppUtils.logDebug(logTag, "ad url=" + adUrl
                        + ", id=" + adInfo.getExtras().get("adid")
                        + ", iconUri=" + adInfo.getAdIconUri()
                        + ", url=" + adInfo.getAdIconUrl());
            }
        }
        return adUrl;
    }

    /**
     * Both branches multiply the reported duration by 1000, so a value of 15 becomes 15000. A null
     * adInfo, or a type 2 ad without a media controller, gives 0.
     */
    public static long getVideoDurationMs(WrappedAdInfo adInfo) {
        if (adInfo == null) {
            return 0;
        }
        // type 2 ads report their duration through the media controller
        if (adInfo.getType() == 2) {
            MediaController controller = adInfo.getMediaController();
            if (controller != null) {
                // The cast comes before the multiply, so the product is computed in long
                // arithmetic.
                return (long) controller.getVideoDuration() * 1000L;
            }
        } else {
            return adInfo.getVideoDuration() * 1000;
        }
        return 0;
    }

    /**
     * return true when the type of adInfo is 2
     *
     * @param adInfo ad info object
     * @return whether the ad type is 2 or not
     */
    public static boolean isVideoAd(WrappedAdInfo adInfo) {
        if (adInfo == null) {
            return false;
        }
        return adInfo.getType() == 2;
    }

    /**
     * Like the other type checks, this compares getType() and is false for null. Type and
     * mediation id are separate values, so isFeedAd (type 18) and isColumbusAd (mediation 18) can
     * disagree for the same ad.
     */
    public static boolean isFeedAd(WrappedAdInfo adInfo) {
        if (adInfo == null) {
            return false;
        }
        return adInfo.getType() == 18;
    }

    public static boolean isCardAd(WrappedAdInfo adInfo) {
        if (adInfo == null) {
            return false;
        }
        return adInfo.getType() == 3;
    }

    public static boolean isSplashAd(WrappedAdInfo adInfo) {
        if (adInfo == null) {
            return false;
        }
        return adInfo.getType() == 23;
    }

    /**
     * load an ad from SDK
     */
    public static void loadAd(List<String> defaultContentUrl) {
        // loads must be at least 10 seconds apart
        if (SystemClock.elapsedRealtime() - lastLoadTime < 10000L) {
            // A refused call only logs: no callback fires, and lastLoadTime and loading stay
            // unchanged.
            AppUtils.logWarning(logTag, "ERR_LOAD_TOO_FREQUENT");
            return;
        }

        if (adLoader == null) {
            AppUtils.logWarning(logTag, "nativeLoader is null");
            return;
        }

        AppUtils.logDebug(logTag, "start load native ad");
        NativeAdOptions options = NativeAdOptions.newBuilder()
                .setNeighboringContentUrls(defaultContentUrl)
                .build();
        // Stamped before the loader starts, so a repeat call within 10 seconds is refused even
        // while this load is still pending.
        lastLoadTime = SystemClock.elapsedRealtime();
        loading = true;
        adLoader.loadAd(options);
    }

    /**
     * Looks up the ad by position. The entry is removed and the wrapped object destroyed only when
     * the map holds one, so a second call for the same ad does nothing.
     */
    public static void destroyAd(WrappedAdInfo adInfo) {
        if (adInfo == null) {
            return;
        }
        int adId = adInfo.position;
        NativeAd nativeAd = nativeAds.get(adId);
        if (nativeAd != null) {
            nativeAds.remove(adId);
            Object adObject = adInfo.getAdObject();
            // Objects that are neither an AdMob UnifiedNativeAd nor a Columbus NativeAd are
            // dropped from the map but not destroyed.
            if (adObject instanceof UnifiedNativeAd) {
                ((UnifiedNativeAd) adObject).destroy();
            } else if (adObject instanceof com.zeus.gmc.sdk.mobileads.columbus.ad.nativead.NativeAd) {
                ((com.zeus.gmc.sdk.mobileads.columbus.ad.nativead.NativeAd) adObject).destroy();
            }
        }
    }

    /** True while a feed ad is on screen and playing. */
    public static boolean isAdPlaying = false;

    /** Mediation network ids of the ads the feed treats apart. */
    public static final int MEDIATION_ADMOB = 2;
    public static final int MEDIATION_COLUMBUS = 18;

    /**
     * Compares getMediationId, not getType; null gives false.
     */
    public static boolean isAdmobAd(WrappedAdInfo adInfo) {
        return adInfo != null && adInfo.getMediationId() == MEDIATION_ADMOB;
    }

    public static boolean isColumbusAd(WrappedAdInfo adInfo) {
        return adInfo != null && adInfo.getMediationId() == MEDIATION_COLUMBUS;
    }

    /**
     * Same as destroyAd; kept as a second name for callers.
     */
    public static void destroy(WrappedAdInfo adInfo) {
        destroyAd(adInfo);
    }

    /** Starts the SDK off the main thread; the listener hears the outcome. */
    public static void init(boolean gdprConsent, boolean preloadInterstitial, List<String> defaultContentUrls,
                            InitListener listener) {
        // Returns before init finishes, so completedInit is still false right after this call; the
        // outcome arrives through the listener.
        ExecutorFactory.create("MintInit").execute(
                new MintInitTask(gdprConsent, preloadInterstitial, defaultContentUrls, listener));
    }

    /**
     * Loads one native ad for the activity, reported to callback. Returns 0 when a load started,
     * 1 before the SDK finished init, 2 when the last load was under 10 seconds ago.
     */
    public static int loadAd(Activity activity, NativeAdCallback2 callback, List<String> defaultContentUrls) {
        // Checked first, so before init succeeds the result is 1 even when a load would also be
        // too frequent.
        if (!completedInit) {
            return 1;
        }
        // The same 10-second gate as the list form, checked here so the caller gets 2 rather than
        // a silent refusal, and the current loader is not replaced.
        if (SystemClock.elapsedRealtime() - lastLoadTime < 10000L) {
            return 2;
        }
        // A new loader is built on every accepted call, using "300" while firstLoad is true and
        // "255" afterwards. Its listener wraps this callback, so events for this load reach this
        // caller.
        adLoader = new NativeAdLoader(activity, firstLoad ? "300" : "255", new MintNativeAdListener(callback));
        // adLoader is non-null and the gap was just checked, so the list form passes its own
        // checks and starts the load before 0 is returned.
        loadAd(defaultContentUrls);
        return 0;
    }

    // ---- feed-a3: mediation checks by network id, as the feed's ad page names them ----

    /** Mediation 18 (Columbus). */
    public static boolean isMediationEighteen(WrappedAdInfo adInfo) {
        // Delegates to the mediation-id check against MEDIATION_COLUMBUS.
        return isColumbusAd(adInfo);
    }

    /** Mediation 2 (AdMob). */
    public static boolean isMediationTwo(WrappedAdInfo adInfo) {
        return isAdmobAd(adInfo);
    }

    /** Mediation 23. */
    public static boolean isMediationTwentyThree(WrappedAdInfo adInfo) {
        // Compares the literal 23 rather than a named constant; null gives false.
        return adInfo != null && adInfo.getMediationId() == 23;
    }
    /** A mediation-18 ad that is not a video ad (its cover image stands in for the video). */
    public static boolean isNonVideoMediationEighteen(WrappedAdInfo adInfo) {
        // True only for mediation id 18 with a type other than 2; a null adInfo gives false at the
        // first check.
        return isMediationEighteen(adInfo) && !isVideoAd(adInfo);
    }
}
