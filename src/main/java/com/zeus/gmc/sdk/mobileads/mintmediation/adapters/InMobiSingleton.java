/*
 * Connects the mediation layer to the InMobi SDK for banner ads and for full-screen interstitial
 * and rewarded ads. One process-wide instance keeps two concurrent maps keyed by instance key
 * string, each holding at most one wrapper around an InMobi ad object. Bid and load entry points
 * post their work to a main-thread handler, where the wrapper for the key is looked up or created.
 * A bid calls the preload manager's preload, and the fetch callback records success and price and
 * reports them through InMobiBidAdHelper; a later load on a bid wrapper goes through the preload
 * manager only after a successful fetch, while a non-bid wrapper calls plain load. Wrappers turn
 * InMobi listener events into mediation callbacks, and a dismissed full-screen ad removes its own
 * wrapper from the map.
 */
package com.zeus.gmc.sdk.mobileads.mintmediation.adapters;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.ads.listeners.BannerAdEventListener;
import com.inmobi.ads.listeners.InterstitialAdEventListener;
import com.zeus.gmc.sdk.mobileads.mintmediation.bid.BidCallback;
import com.zeus.gmc.sdk.mobileads.mintmediation.bid.MintBidResponse;
import com.zeus.gmc.sdk.mobileads.mintmediation.mediation.AdapterErrorBuilder;
import com.zeus.gmc.sdk.mobileads.mintmediation.mediation.InterstitialAdCallback;
import com.zeus.gmc.sdk.mobileads.mintmediation.mediation.RewardedVideoCallback;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.MLog;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * Inmobi sdk single instance.
 */
public class InMobiSingleton {
    /**
     * Tag for log.
     */
    public static final String TAG = "InMobiSingleton";

    /**
     * Native type.
     */
    public static final int NATIVE = 1;

    /**
     * Video type.
     */
    public static final int VIDEO = 2;

    /**
     * Interstitial type.
     */
    public static final int INTERSTITIAL = 3;

    /**
     * Banner type.
     */
    public static final int BANNER = 0;

    /**
     * Native Banner type.
     */
    public static final int NATIVE_BANNER = 7;

    /**
     * Native Icon type.
     */
    public static final int NATIVE_ICON = 5;

    /**
     * Splash type.
     */
    public static final int SPLASH = 4;

    /**
     * Rewarded interstitial type.
     */
    public static final int REWARDED_INTERSTITIAL = 6;

    /**
     * Full screen interstitial ad type.
     */
    public static final int FULL_SCREEN_INTERSTITIAL_AD = 1;

    /**
     * Full screen reward ad type.
     */
    public static final int FULL_SCREEN_REWARDED_AD = 2;

    /**
     * Single instance holder.
     */
    public static class InmobiSingletonHolder {
        /**
         * Holder idiom: the JVM initializes the holder class on the first getInstance call, so the
         * instance is built lazily and exactly once without explicit locking.
         */
        public static final InMobiSingleton INSTANCE = new InMobiSingleton();
    }

    /**
     * Get single instance.
     *
     * @return single instance
     */
    public static InMobiSingleton getInstance() {
        return InmobiSingletonHolder.INSTANCE;
    }

    /**
     * Inmobi's banner container.
     */
    private final Map<String, InMobiBannerAdWrapper> mBannerAds = new ConcurrentHashMap<>();

    /**
     * Inmobi's full screen ad container, include interstitial ad and reward ad.
     */
    private final Map<String, InMobiFullScreenAdWrapper> mFullScreenAds = new ConcurrentHashMap<>();

    /**
     * Main thread handler.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Private so that getInstance is the only way to reach the shared maps and handler.
     */
    private InMobiSingleton() {
    }

    /**
     * Create a banner wrapper object.
     *
     * @param context application context
     * @param params  load params
     * @return banner wrapper object
     * @throws IllegalArgumentException when create failed
     */
    private InMobiBannerAdWrapper createBanner(Context context, Map<String, ?> params) throws IllegalArgumentException {
        // Params is needed beyond the key: it also supplies the optional width and height strings.
        if (context == null || params == null) {
            throw new IllegalArgumentException("context or params is null");
        }
        // The key comes from InstanceKey when that is a String, otherwise from placement_id; if
        // both are absent it is null, Long.parseLong(null) throws, and parsing returns -1, so
        // creation fails here.
        String insKey = parseInsKey(params);
        long inmobiAdUnitId = parseInMobiAdUnitId(insKey);
        if (inmobiAdUnitId == -1) {
            throw new IllegalArgumentException("Inmobi placement id illegal");
        }
        // The numeric placement id given to InMobi is the instance key itself parsed as a long.
        InMobiBanner inMobiBanner = new InMobiBanner(context, inmobiAdUnitId);
        String widthStr = (String) params.get("width");
        String heightStr = (String) params.get("height");

        int width = -1, height = -1;
        // The isEmpty checks matter because TextUtils.isDigitsOnly returns true for an empty
        // string; isDigitsOnly also rejects values such as "-5" or "320.5", which then fall back
        // to the default size.
        if (widthStr != null
                && heightStr != null
                && !TextUtils.isEmpty(heightStr)
                && !TextUtils.isEmpty(widthStr)
                && TextUtils.isDigitsOnly(widthStr)
                && TextUtils.isDigitsOnly(heightStr)) {
            // Digits-only text can still overflow int, e.g. width "300" and height "99999999999":
            // width becomes 300, the height parse throws, height stays -1, and the check below
            // replaces both with 320x50.
            try {
                width = Integer.parseInt(widthStr);
                height = Integer.parseInt(heightStr);
            } catch (Exception ignore) {
            }
        }
        // if size is illegal, set width/height default values
        if (width == -1 || height == -1) {
            // The default size is applied to both dimensions together, so a valid width is
            // discarded whenever the height is unusable.
            width = 320;
            height = 50;
        }
        // The banner size is passed to InMobi in dp, while the layout params below convert the
        // same numbers to pixels.
        inMobiBanner.setBannerSize(width, height);
        // Auto refresh is off so a new ad is fetched only through an explicit load or preload from
        // the wrapper.
        inMobiBanner.setEnableAutoRefresh(false);
        inMobiBanner.setAnimationType(InMobiBanner.AnimationType.ANIMATION_OFF);
        // An existing wrapper for the same key is destroyed and removed before its replacement is
        // stored, so at most one InMobiBanner stays alive per key.
        final InMobiBannerAdWrapper oldInMobiBannerAdWrapper = mBannerAds.get(insKey);
        if (oldInMobiBannerAdWrapper != null) {
            oldInMobiBannerAdWrapper.destroy();
            mBannerAds.remove(insKey);
        }
        // The RelativeLayout container, not the banner itself, is what the delegate receives on
        // load success; the banner is pinned to its bottom edge and centred horizontally.
        RelativeLayout container = new RelativeLayout(context);
        // With density 2.0, the default 320x50 dp becomes 640x100 px.
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(dp2px(context, width), dp2px(context, height));
        params2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params2.addRule(RelativeLayout.CENTER_HORIZONTAL);
        inMobiBanner.setLayoutParams(params2);
        // ViewGroup.addView throws if the child already has a parent, so any parent is detached
        // first.
        if (inMobiBanner.getParent() instanceof ViewGroup) {
            ((ViewGroup) inMobiBanner.getParent()).removeView(inMobiBanner);
        }
        container.addView(inMobiBanner);
        InMobiBannerAdWrapper inMobiBannerAdWrapper = new InMobiBannerAdWrapper(inMobiBanner, container);
        // Stored under the parsed key so a later bid or load for the same key reuses this wrapper
        // and its bid state.
        mBannerAds.put(insKey, inMobiBannerAdWrapper);
        return inMobiBannerAdWrapper;
    }

    /**
     * Create a full screen ad wrapper object.
     *
     * @param context application context
     * @param insKey  instance key
     * @return full screen ad wrapper object
     * @throws IllegalArgumentException when create failed
     */
    private InMobiFullScreenAdWrapper createFullScreenAd(Context context, String insKey) throws IllegalArgumentException {
        // Unlike banners, the key is passed directly instead of being parsed from a params map.
        if (context == null || insKey == null) {
            throw new IllegalArgumentException("context or ins key is null");
        }
        long inmobiAdUnitId = parseInMobiAdUnitId(insKey);
        if (inmobiAdUnitId == -1) {
            throw new IllegalArgumentException("Inmobi placement id illegal");
        }
        // The wrapper is built first because it is the listener given to the InMobiInterstitial
        // constructor; its mInterstitial stays null until setInMobiInterstitial runs on the next
        // lines.
        InMobiFullScreenAdWrapper inMobiFullScreenAdWrapper = new InMobiFullScreenAdWrapper(insKey);
        InMobiInterstitial inmobiInterstitial = new InMobiInterstitial(context, inmobiAdUnitId, inMobiFullScreenAdWrapper);
        inMobiFullScreenAdWrapper.setInMobiInterstitial(inmobiInterstitial);
        // Both callers reach this point only after finding no entry for the key, so this put adds
        // a new entry rather than replacing one.
        mFullScreenAds.put(insKey, inMobiFullScreenAdWrapper);
        return inMobiFullScreenAdWrapper;
    }

    /**
     * Converts density-independent pixels to pixels.
     *
     * @param context application context
     * @param dp      density-independent pixels
     * @return pixels
     */
    private static int dp2px(Context context, int dp) {
        // applyDimension returns a float and the cast truncates, e.g. 50 dp at density 2.625 gives
        // 131.25, which becomes 131 px.
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp,
                context.getResources().getDisplayMetrics()
        );
    }

    /**
     * Parse inmobi ad unit id.
     * If insKey is non-numeric, return an invalid id -1.
     *
     * @param insKey instance key
     * @return inmobi placement id
     */
    private long parseInMobiAdUnitId(String insKey) {
        // Any parse failure, including a null or non-numeric key, yields -1; a key of "-1" is
        // therefore rejected as well.
        long adId;
        try {
            adId = Long.parseLong(insKey);
        } catch (Exception e) {
            e.printStackTrace();
            adId = -1;
        }
        return adId;
    }

    /**
     * Parse instance key.
     *
     * @param params load parameters
     * @return instance key
     */
    private String parseInsKey(Map<String, ?> params) {
        // A null map yields a null key, which later fails to parse as an ad unit id.
        if (params == null) {
            return null;
        }
        Object insKeyObj = params.get("InstanceKey");
        String insKey;
        // InstanceKey wins only when it is a String; otherwise placement_id is read and cast to
        // String.
        if (insKeyObj instanceof String) {
            insKey = (String) insKeyObj;
        } else {
            insKey = (String) params.get("placement_id");
        }
        return insKey;
    }

    /**
     * Destroy all banner ad.
     */
    public void destroyAllBanner() {
        // Posted to the main thread like creation and loading, so it runs after any load or bid
        // tasks already queued there.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                for (InMobiBannerAdWrapper inMobiBannerAdWrapper : mBannerAds.values()) {
                    inMobiBannerAdWrapper.destroy();
                }
                // Cleared after every wrapper is destroyed, so the next banner load or bid for any
                // key builds a new InMobiBanner.
                mBannerAds.clear();
            }
        });
    }

    /**
     * Inmobi ad bid.
     *
     * @param context     application context
     * @param bidParams   bid parameters
     * @param bidCallback bid callback
     * @throws IllegalArgumentException when bid failed
     */
    public void executeAdBid(final Context context, final Map<String, Object> bidParams, final BidCallback bidCallback) throws IllegalArgumentException {
        // Argument problems found before posting are thrown to the caller; errors found later on
        // the main thread are reported through bidCallback.bidFailed.
        MLog.v(TAG, "executeAdBid " + bidParams);

        if (bidCallback == null || bidParams == null) {
            MLog.e(TAG, "callback or bid params is null");
            throw new IllegalArgumentException("callback or bid params is null");
        }
        // The ad type must be a boxed Integer in the map; any other type fails the cast here.
        Integer adType = (Integer) bidParams.get("ad_type");
        if (adType == null) {
            MLog.e(TAG, "adType is null");
            throw new IllegalArgumentException("adType is null");
        }
        // Wrapper lookup uses placement_id only, while createBanner stores the new wrapper under
        // parseInsKey's result, which prefers InstanceKey when present.
        final String insKey = (String) bidParams.get("placement_id");
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                InMobiBidAdWrapper bidWrapper;
                try {
                    // Switching on the Integer unboxes it; the null check above keeps that from
                    // throwing.
                    switch (adType) {
                        // These types end the task at once with bidFailed, and no wrapper is
                        // created.
                        case NATIVE_ICON:
                        case NATIVE:
                        case SPLASH:
                        case REWARDED_INTERSTITIAL:
                        case NATIVE_BANNER:
                            bidCallback.bidFailed("Ad type not support");
                            return;
                        // An existing banner wrapper is reused, so the bid state it records is the
                        // same state loadBanner later reads for this key.
                        case BANNER:
                            InMobiBannerAdWrapper inMobiBannerAdWrapper = mBannerAds.get(insKey);
                            bidWrapper = inMobiBannerAdWrapper;
                            if (inMobiBannerAdWrapper == null) {
                                InMobiBannerAdWrapper createBanner = createBanner(context, bidParams);
                                bidWrapper = createBanner;
                                break;
                            }
                            break;
                        // Video and interstitial bids share the same full-screen wrapper type
                        // built on InMobiInterstitial.
                        case VIDEO:
                        case INTERSTITIAL:
                            InMobiFullScreenAdWrapper inMobiFullScreenAdWrapper = mFullScreenAds.get(insKey);
                            bidWrapper = inMobiFullScreenAdWrapper;
                            if (inMobiFullScreenAdWrapper == null) {
                                InMobiFullScreenAdWrapper createFullScreenAd = createFullScreenAd(context, insKey);
                                bidWrapper = createFullScreenAd;
                                break;
                            }
                            break;
                        default:
                            bidCallback.bidFailed("Unknown ad type " + String.valueOf(adType));
                            return;
                    }
                    // Every branch that reaches here assigns a wrapper that was either found or
                    // just created; creation failures throw instead of returning null.
                    bidWrapper.bid(bidCallback);
                } catch (Exception e) {
                    e.printStackTrace();
                    String message = e.getMessage();
                    if (message == null) {
                        message = e.toString();
                    }
                    bidCallback.bidFailed(message);
                }
            }
        });
    }

    /**
     * Check full screen ad if ready.
     *
     * @param insKey full screen ad instance key
     * @return true for ready
     */
    public boolean isFullScreenAdReady(String insKey) {
        // Runs on the caller's thread and only reads the concurrent map; a key with no wrapper
        // counts as not ready.
        if (insKey == null) {
            return false;
        }
        InMobiFullScreenAdWrapper inMobiFullScreenAdWrapper = mFullScreenAds.get(insKey);
        if (inMobiFullScreenAdWrapper == null) {
            return false;
        }
        boolean ready = inMobiFullScreenAdWrapper.isReady();
        return ready;
    }

    /**
     * Load banner with given credential and parameters.
     *
     * @param context  application context
     * @param params   load parameters
     * @param delegate event callback
     */
    public void loadBanner(final Context context, final Map<String, String> params, final AdapterBannerAdListener delegate) {
        // Without a delegate nothing is posted, so no load is started.
        MLog.v(TAG, "loadBanner " + params);
        if (delegate == null) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                String errorStr = null;
                InMobiBannerAdWrapper inMobiBannerAdWrapper = null;
                try {
                    String insKey = parseInsKey(params);
                    inMobiBannerAdWrapper = mBannerAds.get(insKey);
                    if (inMobiBannerAdWrapper == null) {
                        inMobiBannerAdWrapper = createBanner(context, params);
                    }
                } catch (IllegalArgumentException e) {
                    errorStr = e.getMessage();
                }
                if (inMobiBannerAdWrapper != null) {
                    // The wrapper decides between a plain load and a preloaded bid load based on
                    // whether bid was ever called on it.
                    inMobiBannerAdWrapper.load(delegate);
                } else {
                    errorStr = errorStr != null ? errorStr : "unknown";
                    delegate.onLoadFailed(251, errorStr);
                }
            }
        });
    }

    /**
     * Load full screen ad with given credential and parameters.
     *
     * @param context  application context
     * @param insKey   instance key
     * @param adName   adapter name
     * @param adType   full screen type: interstitial/reward
     * @param callback result callback
     */
    public void loadFullScreenAd(final Context context, final String insKey, final String adName, final int adType, final Object callback) {
        MLog.v(TAG, "loadFullScreenAd");
        // Without a callback no load is started.
        if (callback == null) {
            return;
        }
        mHandler.post(new Runnable() {
            // A callback is attached only when both the requested type and the callback's class
            // match; otherwise any callback set earlier stays. loadAd may throw
            // IllegalArgumentException, which reaches the catch in run.
            private void executeLoad(InMobiFullScreenAdWrapper wrapper, int type, Object callback) {
                if (FULL_SCREEN_INTERSTITIAL_AD == type) {
                    if (callback instanceof InterstitialAdCallback) {
                        wrapper.setInterstitialAdCallback((InterstitialAdCallback) callback);
                    }
                } else if (FULL_SCREEN_REWARDED_AD == type) {
                    if (callback instanceof RewardedVideoCallback) {
                        wrapper.setRewardedVideoCallback((RewardedVideoCallback) callback);
                    }
                }
                wrapper.loadAd();
            }

            @Override
            public void run() {
                String errorStr = null;
                try {
                    InMobiFullScreenAdWrapper inMobiFullScreenAdWrapper = mFullScreenAds.get(insKey);
                    if (inMobiFullScreenAdWrapper == null) {
                        // The adapter name is set only when the wrapper is created; a reused
                        // wrapper keeps the name it was created with.
                        inMobiFullScreenAdWrapper = createFullScreenAd(context, insKey);
                        inMobiFullScreenAdWrapper.setAdapterName(adName);
                    }
                    executeLoad(inMobiFullScreenAdWrapper, adType, callback);
                } catch (IllegalArgumentException e) {
                    errorStr = e.getMessage();
                }
                // An error is reported only when an IllegalArgumentException was caught, e.g. a
                // non-numeric key or a load attempted after a failed bid.
                if (errorStr != null) {
                    callbackLoadFailed(errorStr, callback);
                }
            }

            // The failure callback is chosen by the runtime class of callback, not by adType; a
            // callback of neither class gets no notice.
            private void callbackLoadFailed(String errorStr, Object callback) {
                errorStr = errorStr != null ? errorStr : "unknown";
                if (callback instanceof InterstitialAdCallback) {
                    ((InterstitialAdCallback) callback).onInterstitialAdLoadFailed(
                            AdapterErrorBuilder.buildLoadError("Interstitial",
                                    adName, 251, errorStr));
                } else if (callback instanceof RewardedVideoCallback) {
                    ((RewardedVideoCallback) callback).onRewardedVideoLoadFailed(
                            AdapterErrorBuilder.buildLoadError("Rewarded Video",
                                    adName, 251, errorStr));
                }
            }
        });
    }

    /**
     * Show full screen ad(interstitial/reward) with given credential and parameters.
     *
     * @param insKey   instance key
     * @param callback result callback
     */
    public void showFullScreenAd(String insKey, Object callback) throws IllegalArgumentException {
        // Unlike loading, this runs synchronously on the caller's thread and throws for a null or
        // unknown key.
        if (insKey == null) {
            throw new IllegalArgumentException("ins key is null");
        }
        InMobiFullScreenAdWrapper inMobiFullScreenAdWrapper = mFullScreenAds.get(insKey);
        if (inMobiFullScreenAdWrapper == null) {
            throw new IllegalArgumentException("ins is not exist");
        }
        // The callback passed here replaces the one set during load, so show events go to this
        // callback.
        if (callback instanceof InterstitialAdCallback) {
            inMobiFullScreenAdWrapper.setInterstitialAdCallback((InterstitialAdCallback) callback);
        } else if (callback instanceof RewardedVideoCallback) {
            inMobiFullScreenAdWrapper.setRewardedVideoCallback((RewardedVideoCallback) callback);
        }
        inMobiFullScreenAdWrapper.show();
    }

    /**
     * Shared by both wrappers so that executeAdBid can start a bid without knowing the ad type.
     */
    public interface InMobiBidAdWrapper {
        /**
         * Bid ad with callback.
         *
         * @param bidCallback result callback
         */
        void bid(BidCallback bidCallback);
    }

    /**
     * Banner event callback for caller.
     */
    public interface AdapterBannerAdListener {
        /**
         * Called when the ad is loaded.
         */
        void onLoadSuccess(View adView);

        /**
         * Called when an error occurred when loading ad.
         */
        void onLoadFailed(int errorCode, String errorInfo);

        /**
         * Called when an ad impression is recorded.
         */
        void onImpression();

        /**
         * Called when an ad impression is recorded, with the bid price.
         */
        void onImpression(double money);

        /**
         * Called when an ad is clicked.
         */
        void onClick();
    }

    /**
     * Banner ad wrapper object for InMobi.
     */
    public static class InMobiBannerAdWrapper extends BannerAdEventListener implements InMobiBidAdWrapper {
        /**
         * This container is handed to the delegate on load success; it holds the banner view.
         */
        private RelativeLayout mBannerAdContainer;
        private AdapterBannerAdListener mDelegate;
        private InMobiBanner mBannerAd;

        /**
         * Set by bid and cleared by destroy; fetch callbacks report to the bid caller only while
         * it is non-null.
         */
        private InMobiBidAdHelper mBidHelper;

        /**
         * Written only by the fetch callbacks; load checks it once the wrapper is in bid mode.
         */
        private boolean mIsBidSuccess = false;

        /**
         * Once set by bid it is never cleared, so every later load on this wrapper takes the
         * preload path.
         */
        private boolean mIsBidAd = false;

        /**
         * Filled from the fetch result; a value above zero selects the impression overload that
         * carries the price.
         */
        private double mBidPrice = 0;

        public InMobiBannerAdWrapper(InMobiBanner inMobiBanner, RelativeLayout container) {
            mBannerAdContainer = container;
            mBannerAd = inMobiBanner;
            // The wrapper registers itself, so every banner event for this InMobiBanner arrives in
            // the overrides below.
            if (inMobiBanner != null) {
                inMobiBanner.setListener(this);
            }
        }

        @Override
        public void bid(BidCallback bidCallback) {
            // Set before the callback check, so even bid(null) switches the wrapper to bid mode.
            mIsBidAd = true;
            if (bidCallback == null) {
                return;
            }
            if (mBannerAd == null) {
                bidCallback.bidFailed("banner is null");
                return;
            }
            // A fresh helper per bid means fetch results go to the most recent bid caller.
            mBidHelper = new InMobiBidAdHelper(bidCallback);
            MLog.v(TAG, "bid: " + mBannerAd);
            // Preload fetches without loading; the outcome arrives through onAdFetchSuccessful or
            // onAdFetchFailed.
            mBannerAd.getPreloadManager().preload();
        }

        /**
         * After destroy the banner reference is null, so a later load on this wrapper reports
         * "banner is null".
         */
        public void destroy() {
            MLog.v(TAG, "destroy: " + mBannerAd);
            if (mBannerAd != null) {
                mBannerAd.destroy();
                mBannerAd = null;
            }
            mBidHelper = null;
            mDelegate = null;
        }

        public void load(AdapterBannerAdListener delegate) {
            MLog.v(TAG, "load: " + mBannerAd);
            if (mBannerAd == null) {
                if (delegate != null) {
                    delegate.onLoadFailed(251, "banner is null");
                }
                return;
            }
            mDelegate = delegate;
            // Three outcomes: a bid wrapper with a successful fetch loads the preloaded ad, a bid
            // wrapper without one fails at once with "bid failed", and a non-bid wrapper loads
            // normally.
            if (mIsBidAd) {
                if (mIsBidSuccess) {
                    mBannerAd.getPreloadManager().load();
                } else {
                    if (delegate != null) {
                        delegate.onLoadFailed(251, "bid failed");
                    }
                }
            } else {
                mBannerAd.load();
            }
        }

        @Override
        public void onAdDismissed(InMobiBanner inMobiBanner) {
            MLog.v(TAG, "onAdDismissed: " + inMobiBanner);
        }

        @Override
        public void onAdDisplayed(InMobiBanner inMobiBanner) {
            MLog.v(TAG, "onAdDisplayed: " + inMobiBanner);
        }

        @Override
        public void onAdFetchFailed(InMobiBanner inMobiBanner, InMobiAdRequestStatus inMobiAdRequestStatus) {
            MLog.v(TAG, "onAdFetchFailed: " + inMobiBanner + ", inMobiAdRequestStatus: " + inMobiAdRequestStatus);
            // Clearing the flag makes a following load on this wrapper fail with "bid failed".
            mIsBidSuccess = false;
            if (mBidHelper != null) {
                String message = inMobiAdRequestStatus == null
                        ? "unknown"
                        : inMobiAdRequestStatus.getMessage();
                mBidHelper.onBidFailed(message);
            }
        }

        @Override
        public void onAdClicked(InMobiBanner banner, Map<Object, Object> map) {
            MLog.v(TAG, "onAdClicked: " + banner + ", map: " + map);
            if (mDelegate == null) {
                return;
            }
            mDelegate.onClick();
        }

        @Override
        public void onAdFetchSuccessful(InMobiBanner banner, AdMetaInfo adMetaInfo) {
            MLog.v(TAG, "onAdFetchSuccessful: " + banner + ", adMetaInfo: " + adMetaInfo);
            mIsBidSuccess = true;
            // The bid price is kept for onAdImpression to report.
            mBidPrice = adMetaInfo.getBid();
            if (mBidHelper != null) {
                mBidHelper.onBidSuccess(adMetaInfo);
            }
        }

        @Override
        public void onAdImpression(InMobiBanner inMobiBanner) {
            MLog.v(TAG, "onAdImpression: " + inMobiBanner);
            // A positive price, e.g. 0.8 from a fetch, goes out with the impression; a price of
            // zero uses the plain overload.
            if (mBidPrice > 0) {
                mDelegate.onImpression(mBidPrice);
            } else {
                mDelegate.onImpression();
            }
        }

        @Override
        public void onAdLoadFailed(InMobiBanner banner, InMobiAdRequestStatus status) {
            MLog.v(TAG, "onAdLoadFailed: " + banner + ", inMobiAdRequestStatus: " + status);
            if (mDelegate == null) {
                return;
            }
            // The error code is always 251; InMobi's status code and message are folded into the
            // text, as in "code=X,message=Y".
            mDelegate.onLoadFailed(251, "code=" + status.getStatusCode() + ",message=" + status.getMessage());
        }

        @Override
        public void onAdLoadSucceeded(InMobiBanner banner, AdMetaInfo adMetaInfo) {
            MLog.v(TAG, "onAdLoadSucceeded: " + banner + ", adMetaInfo: " + adMetaInfo);
            if (mDelegate == null) {
                return;
            }

            // The container is detached from any previous parent so the delegate can attach it
            // again, which matters when the same wrapper is loaded more than once.
            if (mBannerAdContainer != null && mBannerAdContainer.getParent() instanceof ViewGroup) {
                ((ViewGroup) mBannerAdContainer.getParent()).removeView(mBannerAdContainer);
            }
            mDelegate.onLoadSuccess(mBannerAdContainer);
        }
    }

    /**
     * An inner class rather than static because onAdDismissed removes the wrapper from the
     * enclosing singleton's mFullScreenAds map.
     */
    public class InMobiFullScreenAdWrapper extends InterstitialAdEventListener implements InMobiBidAdWrapper {
        /**
         * The key this wrapper is stored under, used to remove itself from the map on dismissal.
         */
        private final String mInstanceKey;

        /**
         * The interstitial and rewarded callbacks are independent; when both are set, each event
         * is sent to both.
         */
        private InterstitialAdCallback mIsCallback;

        private RewardedVideoCallback mRvCallback;

        private InMobiInterstitial mInterstitial;

        private InMobiBidAdHelper mBidHelper;

        private boolean mIsBidSuccess = false;

        private boolean mIsBidAd = false;

        private String mAdapterName;

        private double mBidPrice = 0;

        public InMobiFullScreenAdWrapper(String insKey) {
            mInstanceKey = insKey;
        }

        /**
         * Every callback that is set is notified; the code appears both as the error code and
         * inside the message text, e.g. code 251 with a null exception message gives
         * "code=251,message=null".
         */
        private void callbackLoadFailed(int code, String info) {
            if (mIsCallback != null) {
                mIsCallback.onInterstitialAdLoadFailed(AdapterErrorBuilder.buildLoadError("Interstitial",
                        mAdapterName, code, "code=" + code + ",message=" + info));
            }
            if (mRvCallback != null) {
                mRvCallback.onRewardedVideoLoadFailed(AdapterErrorBuilder.buildLoadError("Rewarded Video",
                        mAdapterName, code, "code=" + code + ",message=" + info));
            }
        }

        @Override
        public void bid(BidCallback bidCallback) {
            MLog.v(TAG, "bid: " + mInterstitial);
            // As with banners, bid mode is entered before the callback check and stays on.
            mIsBidAd = true;
            if (bidCallback == null) {
                return;
            }
            if (mInterstitial == null) {
                bidCallback.bidFailed("interstitial is null");
                return;
            }
            mBidHelper = new InMobiBidAdHelper(bidCallback);
            // Reset before preloading, so a load issued before the new fetch result arrives is
            // rejected.
            mIsBidSuccess = false;
            mInterstitial.getPreloadManager().preload();
        }

        public boolean isReady() {
            MLog.v(TAG, "isReady: " + mInterstitial);
            if (mInterstitial == null) {
                return false;
            }
            // Readiness is taken from the InMobi object; a wrapper without one reports not ready.
            return mInterstitial.isReady();
        }

        public void loadAd() throws IllegalArgumentException {
            MLog.v(TAG, "loadAd: " + mInterstitial);
            // In bid mode a load without a successful fetch throws IllegalArgumentException, which
            // loadFullScreenAd turns into a load failure; exceptions from the SDK calls are
            // instead reported through callbackLoadFailed with code 251.
            if (mIsBidAd) {
                if (!mIsBidSuccess) {
                    throw new IllegalArgumentException("try load bid failed ad");
                }
                try {
                    mInterstitial.getPreloadManager().load();
                } catch (Exception e) {
                    e.printStackTrace();
                    callbackLoadFailed(251, e.getMessage());
                }
            } else {
                try {
                    mInterstitial.load();
                } catch (Exception e) {
                    e.printStackTrace();
                    callbackLoadFailed(251, e.getMessage());
                }
            }
        }

        @Override
        public void onAdDismissed(InMobiInterstitial inMobiInterstitial) {
            // the InMobiInterstitial has been dismissed.
            // 用户关闭广告时的回调
            MLog.v(TAG, "onAdDismissed: " + inMobiInterstitial);
            // Dismissal also removes this wrapper from the map, so the next load for the key
            // creates a new InMobiInterstitial and clears any bid state.
            if (mIsCallback != null) {
                mIsCallback.onInterstitialAdClosed();
            }

            if (mInstanceKey != null) {
                mFullScreenAds.remove(mInstanceKey);
            }

            // Rewarded callers receive ended first and then closed, in that order.
            if (mRvCallback != null) {
                mRvCallback.onRewardedVideoAdEnded();
                mRvCallback.onRewardedVideoAdClosed();
            }
        }

        @Override
        public void onAdDisplayFailed(InMobiInterstitial inMobiInterstitial) {
            // The InMobiInterstitial failed to display.
            // 广告展示失败
            MLog.v(TAG, "onAdDisplayFailed: " + inMobiInterstitial);
            // The display failure carries no InMobi status here, so a fixed code 351 and a generic
            // message are reported.
            if (mIsCallback != null) {
                mIsCallback.onInterstitialAdShowFailed(
                        AdapterErrorBuilder.buildShowError("Interstitial",
                                mAdapterName, 351, "Show Unknown Internal Error"));
            }
            if (mRvCallback != null) {
                mRvCallback.onRewardedVideoAdShowFailed(
                        AdapterErrorBuilder.buildShowError("Rewarded Video",
                                mAdapterName, 351, "Show Unknown Internal Error"));
            }
        }

        @Override
        public void onAdDisplayed(InMobiInterstitial inMobiInterstitial, AdMetaInfo adMetaInfo) {
            // The InMobiInterstitial has been displayed.
            // 广告展示成功
            MLog.v(TAG, "onAdDisplayed: " + inMobiInterstitial + ", adMetaInfo: " + adMetaInfo);
            if (mIsCallback != null) {
                mIsCallback.onInterstitialAdShowSuccess();
            }
            if (mRvCallback != null) {
                // The price recorded at fetch time is passed with the show success when it is
                // positive.
                if (mBidPrice > 0) {
                    mRvCallback.onRewardedVideoAdShowSuccess(mBidPrice);
                } else {
                    mRvCallback.onRewardedVideoAdShowSuccess();
                }
                // Started is sent right after show success, once per display.
                mRvCallback.onRewardedVideoAdStarted();
            }
        }

        @Override
        public void onAdFetchFailed(InMobiInterstitial inMobiInterstitial, InMobiAdRequestStatus inMobiAdRequestStatus) {
            // 广告请求失败
            MLog.v(TAG, "onAdFetchFailed: " + inMobiInterstitial + ", inMobiAdRequestStatus: " + inMobiAdRequestStatus);
            // Clearing success makes a following loadAd in bid mode throw.
            mIsBidSuccess = false;
            if (mBidHelper != null) {
                String message = inMobiAdRequestStatus == null
                        ? "unknown"
                        : inMobiAdRequestStatus.getMessage();
                mBidHelper.onBidFailed(message);
            }
        }

        @Override
        public void onRewardsUnlocked(InMobiInterstitial inMobiInterstitial, Map<Object, Object> map) {
            // 奖励发放
            MLog.v(TAG, "onRewardsUnlocked: " + inMobiInterstitial + ", map: " + map);
            if (mRvCallback != null) {
                // Only rewarded callers hear about unlocked rewards; the reward map is logged but
                // not passed on.
                mRvCallback.onRewardedVideoAdRewarded();
            }
        }

        public void setAdapterName(String name) {
            mAdapterName = name;
        }

        public void setInMobiInterstitial(InMobiInterstitial inMobiInterstitial) {
            mInterstitial = inMobiInterstitial;
        }

        public void setInterstitialAdCallback(InterstitialAdCallback isCallback) {
            mIsCallback = isCallback;
        }

        public void setRewardedVideoCallback(RewardedVideoCallback rvCallback) {
            mRvCallback = rvCallback;
        }

        public void show() {
            MLog.v(TAG, "show: " + mInterstitial);
            if (mInterstitial == null) {
                // Thrown as IllegalStateException, which showFullScreenAd does not catch, so it
                // reaches the caller.
                throw new IllegalStateException("Interstitial is null");
            }
            mInterstitial.show();
        }

        @Override
        public void onAdClicked(InMobiInterstitial inMobiInterstitial, Map<Object, Object> map) {
            // 用户点击广告时的回调
            MLog.v(TAG, "onAdClicked: " + inMobiInterstitial + ", map: " + map);
            if (mIsCallback != null) {
                mIsCallback.onInterstitialAdClick();
            }
            if (mRvCallback != null) {
                mRvCallback.onRewardedVideoAdClicked();
            }
        }

        @Override
        public void onAdFetchSuccessful(InMobiInterstitial inMobiInterstitial, AdMetaInfo adMetaInfo) {
            // 广告请求成功
            MLog.v(TAG, "onAdFetchSuccessful: " + inMobiInterstitial + ", adMetaInfo: " + adMetaInfo);
            mIsBidSuccess = true;
            mBidPrice = adMetaInfo.getBid();
            if (mBidHelper != null) {
                mBidHelper.onBidSuccess(adMetaInfo);
            }
        }

        @Override
        public void onAdLoadFailed(InMobiInterstitial inMobiInterstitial, InMobiAdRequestStatus inMobiAdRequestStatus) {
            // 广告加载失败
            MLog.v(TAG, "onAdLoadFailed: " + inMobiInterstitial + ", inMobiAdRequestStatus: " + inMobiAdRequestStatus);
            // The InMobi status code is mapped through InMobiAdapter.loadCode2Mint, and the mapped
            // code is used for both the error code and the code part of the message.
            callbackLoadFailed(InMobiAdapter.loadCode2Mint(inMobiAdRequestStatus.getStatusCode()), inMobiAdRequestStatus.getMessage());
        }

        @Override
        public void onAdLoadSucceeded(InMobiInterstitial inMobiInterstitial, AdMetaInfo adMetaInfo) {
            // 广告加载成功
            MLog.v(TAG, "onAdLoadSucceeded: " + inMobiInterstitial + ", adMetaInfo: " + adMetaInfo);
            // Load success reaches whichever callbacks are currently attached.
            if (mIsCallback != null) {
                mIsCallback.onInterstitialAdLoadSuccess();
            }
            if (mRvCallback != null) {
                mRvCallback.onRewardedVideoLoadSuccess();
            }
        }

    }

    /**
     * Converts InMobi fetch results into the mediation layer's bid success or failure for one
     * BidCallback.
     */
    public static class InMobiBidAdHelper {

        private final BidCallback mBidCallback;

        public InMobiBidAdHelper(BidCallback bidCallback) {
            mBidCallback = bidCallback;
        }

        public void onBidFailed(String error) {
            MLog.v(TAG, "onBidFailed: " + error);
            if (mBidCallback == null) {
                return;
            }
            mBidCallback.bidFailed(error);
        }

        public void onBidSuccess(AdMetaInfo adMetaInfo) {
            MLog.v(TAG, "onBidSuccess: " + adMetaInfo);
            if (mBidCallback == null) {
                return;
            }
            // A fetch result without metadata is reported as a bid failure.
            if (adMetaInfo == null) {
                mBidCallback.bidFailed("info is null");
                return;
            }

            // The response carries the bid price and, when InMobi supplies bid info, its JSON text
            // as the original payload.
            double bid = adMetaInfo.getBid();
            MintBidResponse response = new MintBidResponse();
            JSONObject bidToken = adMetaInfo.getBidInfo();
            if (bidToken != null) {
                response.setOriginal(bidToken.toString());
            }
            response.setPrice(bid);
            mBidCallback.bidSuccess(response);

        }
    }
}
