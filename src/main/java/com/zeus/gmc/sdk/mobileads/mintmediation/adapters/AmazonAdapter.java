/*
 * Connects the Amazon interstitial SDK to the mediation adapter contract. A load creates or reuses
 * a per-unit bid request and a per-unit callback object, stores the caller's callback, then starts
 * a bid. On a successful bid the callback object fetches the real interstitial, and the SDK's
 * listener events are passed to whatever mediation callback was last stored for that unit. Three
 * concurrent maps keyed by ad unit id carry the state shared by load, show and the asynchronous
 * callbacks. Showing works only once an interstitial object exists for the unit.
 */
package com.zeus.gmc.sdk.mobileads.mintmediation.adapters;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.DTBAdCallback;
import com.amazon.device.ads.DTBAdInterstitial;
import com.amazon.device.ads.DTBAdInterstitialListener;
import com.amazon.device.ads.DTBAdLoader;
import com.amazon.device.ads.DTBAdRequest;
import com.amazon.device.ads.DTBAdResponse;
import com.amazon.device.ads.DTBAdSize;
import com.amazon.device.ads.SDKUtilities;
import com.zeus.gmc.sdk.mobileads.mintmediation.mediation.AdapterErrorBuilder;
import com.zeus.gmc.sdk.mobileads.mintmediation.mediation.CustomAdInitCallback;
import com.zeus.gmc.sdk.mobileads.mintmediation.mediation.CustomAdsAdapter;
import com.zeus.gmc.sdk.mobileads.mintmediation.mediation.InterstitialAdCallback;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.ContextProvider;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AmazonAdapter extends CustomAdsAdapter {
    /**
     * One bid loader per ad unit, kept across loads so its size is configured only when the loader
     * is first created.
     */
    private final ConcurrentHashMap<String, DTBAdLoader> mLoaderCache;
    /**
     * One callback object per ad unit; it keeps its fetched interstitial and availability flag
     * across reloads.
     */
    private final ConcurrentHashMap<String, AmazonIsAdImpl> mIsAdCache;
    /**
     * Each load overwrites the unit's entry, so every later event for that unit, including clicks
     * and closes after a show, goes to the most recent load's callback rather than the one passed
     * to show.
     */
    private final ConcurrentHashMap<String, InterstitialAdCallback> mIsCallbacks;

    public AmazonAdapter() {
        mLoaderCache = new ConcurrentHashMap<>();
        mIsAdCache = new ConcurrentHashMap<>();
        mIsCallbacks = new ConcurrentHashMap<>();
    }

    /**
     * Translates an Amazon load error into a mediation code: NO_FILL gives 261, NETWORK_TIMEOUT or
     * NETWORK_ERROR gives 221, and every other code gives 251.
     */
    public static int loadCode2Mint(AdError adError) {
        AdError.ErrorCode code = adError.getCode();
        if (AdError.ErrorCode.NO_FILL == code) {
            return 261;
        } else if (AdError.ErrorCode.NETWORK_TIMEOUT == code
                || AdError.ErrorCode.NETWORK_ERROR == code) {
            return 221;
        } else {
            return 251;
        }
    }

    @Override
    public int getAdNetworkId() {
        return 22;
    }

    @Override
    public String getAdapterVersion() {
        return "1.2.0.0-SNAPSHOT";
    }

    @Override
    public String getMediationVersion() {
        return AdRegistration.getVersion();
    }

    @Override
    public void initSDKInternal(
            Context context,
            Map<String, Object> extra,
            CustomAdInitCallback initAdCallback) throws Exception {
        // Registers the app key before test settings are applied; success is then reported without
        // waiting for any SDK signal.
        AdRegistration.getInstance(mAppKey, context);
        // Test mode is enabled only when the extra holds Boolean.TRUE itself; a String such as
        // "true" leaves it off.
        Object objectTest = extra.get("TestMode");
        if (Boolean.TRUE.equals(objectTest)) {
            AdRegistration.enableTesting(true);
            AdRegistration.enableLogging(true);
        }
        initAdCallback.onAdapterInitSucceed(getAdNetworkId());
    }

    @Override
    public boolean isInterstitialAdAvailable(String adUnitId) {
        AmazonIsAdImpl isAd = mIsAdCache.get(adUnitId);
        // True only between onAdLoaded and the next load, failure or close, each of which clears
        // the flag.
        return isAd != null && isAd.isAvailable;
    }

    @Override
    public boolean isSDKInitSucceed() {
        return AdRegistration.isInitialized();
    }

    @Override
    public void loadInterstitialAd(
            Context context,
            String adUnitId,
            Map<String, Object> extra,
            InterstitialAdCallback callback) {
        // A null or empty result means the context and unit id passed; otherwise the text becomes
        // the message of the load-check error.
        final String check = check(context, adUnitId);
        if (TextUtils.isEmpty(check)) {
            DTBAdLoader loader = mLoaderCache.get(adUnitId);
            AmazonIsAdImpl isAd = mIsAdCache.get(adUnitId);
            if (loader == null) {
                loader = new DTBAdRequest();
                loader.setSizes(new DTBAdSize.DTBInterstitialAdSize(adUnitId));
                mLoaderCache.put(adUnitId, loader);
            }
            if (isAd == null) {
                isAd = new AmazonIsAdImpl(adUnitId);
                mIsAdCache.put(adUnitId, isAd);
            }
            // Cleared before the new request so the unit is not reported available while a reload
            // is in flight.
            isAd.isAvailable = false;
            // Stored before loadAd so that any callback the request fires can find the caller's
            // callback.
            mIsCallbacks.put(adUnitId, callback);
            // The callback object receives the bid result; its onSuccess then starts the
            // interstitial fetch.
            loader.loadAd(isAd);
        } else {
            callback.onInterstitialAdLoadFailed(AdapterErrorBuilder.buildLoadCheckError(
                    "Interstitial",
                    mAdapterName,
                    check));
        }
    }

    @Override
    public void showInterstitialAd(
            Context context,
            String adUnitId,
            InterstitialAdCallback callback) {
        AmazonIsAdImpl isAd = mIsAdCache.get(adUnitId);
        // Only the existence of a fetched interstitial is checked here, not the availability flag.
        if (isAd != null && isAd.mAd != null) {
            Activity activity = requireActivity(context);
            // A missing or finishing Activity reports show failure 351 without touching the ad.
            if (activity == null || activity.isFinishing()) {
                callback.onInterstitialAdShowFailed(AdapterErrorBuilder.buildShowError(
                        "Interstitial",
                        mAdapterName,
                        351,
                        "Activity not available"));
            } else {
                // showAd returns false when there is no interstitial or when the reflective swap
                // or show throws.
                if (!isAd.showAd(activity)) {
                    callback.onInterstitialAdShowFailed(AdapterErrorBuilder.buildShowError(
                            "Interstitial",
                            mAdapterName,
                            351,
                            "Show Unknown Internal Error"));
                }
            }
        } else {
            callback.onInterstitialAdShowFailed(AdapterErrorBuilder.buildShowError(
                    "Interstitial",
                    mAdapterName,
                    351,
                    "Can't find amazon ad"));
        }
    }

    /**
     * Amazon Interstitial Ad Interface Implementation
     */
    public class AmazonIsAdImpl implements DTBAdCallback, DTBAdInterstitialListener {
        private final String mAdUnitId;
        private boolean isAvailable;
        private DTBAdInterstitial mAd;

        private AmazonIsAdImpl(String unitId) {
            mAdUnitId = unitId;
        }

        @Override
        public void onFailure(AdError adError) {
            // Availability is cleared before the lookup, so the flag resets even when no callback
            // is registered.
            isAvailable = false;
            InterstitialAdCallback callback = mIsCallbacks.get(mAdUnitId);
            if (callback == null) return;
            int errorCode = loadCode2Mint(adError);
            String errorMsg = adError.getMessage();
            callback.onInterstitialAdLoadFailed(AdapterErrorBuilder.buildLoadError(
                    "Interstitial",
                    mAdapterName,
                    errorCode,
                    errorMsg));
        }

        @Override
        public void onSuccess(DTBAdResponse adResponse) {
            // First stage of loading: the bid is turned into bid info, and the interstitial is
            // built once per unit with the application-wide context, then fetched again for each
            // new bid; the result comes back through onAdLoaded or onAdFailed on this same object.
            String bidInfo = SDKUtilities.getBidInfo(adResponse);
            if (mAd == null) {
                mAd = new DTBAdInterstitial(ContextProvider.INSTANCE.getContext(), this);
            }
            mAd.fetchAd(bidInfo);
        }

        @Override
        public void onAdLoaded(View view) {
            // The flag is set before notifying so the callback sees the unit as available.
            isAvailable = true;
            InterstitialAdCallback callback = mIsCallbacks.get(mAdUnitId);
            if (callback == null) return;
            callback.onInterstitialAdLoadSuccess();
        }

        @Override
        public void onAdFailed(View view) {
            isAvailable = false;
            InterstitialAdCallback callback = mIsCallbacks.get(mAdUnitId);
            if (callback == null) return;
            // This listener gives no error detail, so a fixed code 251 is reported.
            callback.onInterstitialAdLoadFailed(AdapterErrorBuilder.buildLoadError(
                    "Interstitial",
                    mAdapterName,
                    251,
                    "Load Unknown Internal Error"));
        }

        @Override
        public void onAdOpen(View view) {

        }

        @Override
        public void onAdClosed(View view) {
            // A closed ad cannot be shown as available again; a new load is needed to set the
            // flag.
            isAvailable = false;
            InterstitialAdCallback callback = mIsCallbacks.get(mAdUnitId);
            if (callback == null) return;
            callback.onInterstitialAdClosed();
        }

        @Override
        public void onImpressionFired(View view) {
            InterstitialAdCallback callback = mIsCallbacks.get(mAdUnitId);
            if (callback == null) return;
            // The impression event, not onAdOpen, is what reports show success.
            callback.onInterstitialAdShowSuccess();
        }

        @Override
        public void onAdLeftApplication(View view) {

        }

        @Override
        public void onAdClicked(View view) {
            InterstitialAdCallback callback = mIsCallbacks.get(mAdUnitId);
            if (callback == null) return;
            callback.onInterstitialAdClick();
        }

        // Temporarily swaps the ad's stored Context for the given Activity while showing it
        public boolean showAd(Activity activity) {
            try {
                if (mAd != null) {
                    // Only fields declared directly on the interstitial's runtime class are
                    // searched; the first one holding a Context is set to the Activity, and its
                    // earlier value is kept for restoring.
                    Field[] fs = mAd.getClass().getDeclaredFields();
                    Field f = null;
                    Context sd = null;
                    for (Field field : fs) {
                        if (field != null) {
                            field.setAccessible(true);
                            Object obj = field.get(mAd);
                            if (obj instanceof Context) {
                                f = field;
                                sd = (Context) obj;
                                f.set(mAd, activity);
                                break;
                            }
                        }
                    }
                    // Shown while the swapped field holds the Activity; the saved Context is
                    // written back right after.
                    mAd.show();
                    if (f != null) {
                        f.set(mAd, sd);
                    }
                    // Reports success even when no Context field was found, since show was still
                    // called.
                    return true;
                } else {
                    return false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }

        @Override
        public void onVideoCompleted(View view) {
            // Passes to the interface's default handling; no mediation event is raised for video
            // completion.
            DTBAdInterstitialListener.super.onVideoCompleted(view);
        }
    }
}
