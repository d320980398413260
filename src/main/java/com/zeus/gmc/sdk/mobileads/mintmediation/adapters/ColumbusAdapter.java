/*
 * Bridges the mediation layer to the Columbus ad SDK for rewarded video and interstitial ads. Each
 * load or show is posted to the main looper and first validated with check. A load then either
 * reuses an already-loaded SDK ad cached for the unit, or attaches a listener and starts a new
 * load. The listeners turn SDK events into mediation callbacks and keep a shared ready-status map,
 * which a load success fills and a show empties, so each show needs a fresh successful load. Units
 * prefixed "GameCenter:" skip the SDK and open a web-view activity, which reports close and click
 * back through a static callback slot.
 */
package com.zeus.gmc.sdk.mobileads.mintmediation.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.zeus.gmc.sdk.mobileads.columbus.ad.AdGlobalSdk;
import com.zeus.gmc.sdk.mobileads.columbus.ad.interstitialad.InterstitialAd;
import com.zeus.gmc.sdk.mobileads.columbus.ad.interstitialad.InterstitialAdError;
import com.zeus.gmc.sdk.mobileads.columbus.ad.interstitialad.InterstitialAdListener;
import com.zeus.gmc.sdk.mobileads.columbus.ad.nativead.NativeAdError;
import com.zeus.gmc.sdk.mobileads.columbus.ad.videoads.RewardedVideoAd;
import com.zeus.gmc.sdk.mobileads.columbus.ad.videoads.RewardedVideoAdListener;
import com.zeus.gmc.sdk.mobileads.mintmediation.mediation.AdapterErrorBuilder;
import com.zeus.gmc.sdk.mobileads.mintmediation.mediation.BaseAdsAdapter;
import com.zeus.gmc.sdk.mobileads.mintmediation.mediation.CustomAdInitCallback;
import com.zeus.gmc.sdk.mobileads.mintmediation.mediation.InterstitialAdCallback;
import com.zeus.gmc.sdk.mobileads.mintmediation.mediation.RewardedVideoCallback;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.MLog;

import java.lang.reflect.Field;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class ColumbusAdapter extends BaseAdsAdapter {

    private String TAG = ColumbusAdapter.class.getSimpleName();

    /**
     * Static, so it is shared by every adapter instance. It is read only inside initSDKInternal,
     * so it must be set before initialization to have any effect.
     */
    private static boolean sColumbusStagingMode = false;

    /**
     * Holds the callback of the most recent "GameCenter:" interstitial show. setIsCallback fills
     * it, onIsAdClicked reads it and onIsAdClosed empties it. A second show overwrites the first,
     * so only the latest show receives close and click events.
     */
    private static InterstitialAdCallback interstitialAdCallback;

    /**
     * One SDK rewarded ad per unit id. getRewardedAd adds entries; a load error, an ad close,
     * clearAdCache and onDestroy remove them, destroying the ad as well.
     */
    private ConcurrentMap<String, RewardedVideoAd> mRewardedAds = new ConcurrentHashMap<>();

    /**
     * One SDK interstitial per unit id. getInterstitialAd adds entries; only a load error,
     * clearAdCache or onDestroy remove them, so a closed interstitial stays cached and the next
     * load reuses it.
     */
    private ConcurrentMap<String, InterstitialAd> mInterstitialAds = new ConcurrentHashMap<>();

    /**
     * Only key presence matters, and every value put is true. Both ad formats share this map, so a
     * unit id used for both would share a single ready flag.
     */
    private ConcurrentHashMap<String, Boolean> mAdUnitReadyStatus = new ConcurrentHashMap();

    /**
     * Clears the ready flags first, so availability queries return false while the ads are being
     * destroyed. A ConcurrentHashMap iterator allows remove during the loop without a
     * ConcurrentModificationException. One try covers every step, so an exception from any destroy
     * stops the rest of the sweep and is only logged.
     */
    @Override
    public void clearAdCache() {
        super.clearAdCache();
        try {
            if (mAdUnitReadyStatus != null) {
                mAdUnitReadyStatus.clear();
            }
            if (mRewardedAds != null) {
                Iterator<Map.Entry<String, RewardedVideoAd>> iterator = mRewardedAds.entrySet().iterator();
                while (iterator.hasNext()) {
                    RewardedVideoAd value = iterator.next().getValue();
                    if (value != null) {
                        value.destroy();
                    }
                    iterator.remove();
                }
            }

            if (mInterstitialAds != null) {
                Iterator<Map.Entry<String, InterstitialAd>> iterator = mInterstitialAds.entrySet().iterator();
                while (iterator.hasNext()) {
                    InterstitialAd value = iterator.next().getValue();
                    if (value != null) {
                        value.destroy();
                    }
                    iterator.remove();
                }
            }
        } catch (Exception e) {
            MLog.e(TAG, "clearAdCache had exception", e);
        }
    }

    /**
     * Fixed network id, also passed to onAdapterInitSucceed when initialization completes.
     */
    @Override
    public int getAdNetworkId() {
        return 18;
    }

    /**
     * Reads a static String field by reflection from an SDK class. If the class or field lookup,
     * the access or the cast fails, the Throwable is printed and the literal fallback is returned.
     */
    @Override
    public String getMediationVersion() {
        String version = "1.5.0.1";
        try {
            Class detectClass = Class.forName("com.zeus.gmc.sdk.mobileads.columbus.a");
            Field declaredField = detectClass.getDeclaredField("f");
            // Needed because get would throw IllegalAccessException on a non-public field.
            declaredField.setAccessible(true);
            // The null receiver works only for a static field; an instance field would throw here
            // and fall back to the default.
            version = (String) declaredField.get(null);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * mAppKey must have the form "id#key". For example "abc#xyz" gives id "abc" and key "xyz", and
     * any segments after the second are ignored. Without a '#', appKeys[1] throws
     * ArrayIndexOutOfBoundsException, which propagates because the method declares throws
     * Exception. Consent is set before initialize, while staging and debug are switched on only
     * afterwards. Success is reported synchronously, without waiting for the SDK.
     */
    @Override
    public void initSDKInternal(Context context, Map<String, Object> serverParameters, CustomAdInitCallback customAdInitCallback) throws Exception {
        String[] appKeys = mAppKey.split("#");
        String curMAppKeyId = appKeys[0];
        String curMAppKeyKey = appKeys[1];
        AdGlobalSdk.setGDPRConsent(mUserConsent);
        AdGlobalSdk.initialize(context, curMAppKeyId, curMAppKeyKey);
        // Staging is only ever switched on here, never off, so clearing the static flag later does
        // not undo an earlier initialization.
        if (sColumbusStagingMode) {
            AdGlobalSdk.setStaging(true);
        }
        if (isTestMode(serverParameters)) {
            AdGlobalSdk.setDebugOn(true);
        }

        customAdInitCallback.onAdapterInitSucceed(getAdNetworkId());
    }

    /**
     * Runs on the main looper, so the result always arrives asynchronously, even on the fast path.
     * A non-empty string from check means a validation problem and fails the load with that text.
     */
    @Override
    public void loadRewardedVideo(final Context context, final String adUnitId, final Map<String, Object> localExtras, final RewardedVideoCallback rewardedVideoCallback) {
        super.loadRewardedVideo(context, adUnitId, localExtras, rewardedVideoCallback);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    String checkResult = check(context, adUnitId);
                    if (!TextUtils.isEmpty(checkResult)) {
                        if (rewardedVideoCallback != null) {
                            rewardedVideoCallback.onRewardedVideoLoadFailed(AdapterErrorBuilder.buildLoadCheckError("Rewarded Video", mAdapterName, checkResult));
                        }
                        return;
                    }
                    // This reuses the instance stored for the unit, or builds one if none is stored.
                    RewardedVideoAd rewardedAd = getRewardedAd(context, adUnitId);
                    if (rewardedAd != null) {
                        // A loaded ad is reused unless isRefreshAvailableInstance reports true for
                        // the extras. On this path no listener is replaced, so later SDK events
                        // still go to the callback bound by the earlier load.
                        if (rewardedAd.isAdLoaded() && !isRefreshAvailableInstance(localExtras)) {
                            mAdUnitReadyStatus.put(adUnitId, true);
                            //重复load直接YES
                            if (rewardedVideoCallback != null) {
                                rewardedVideoCallback.onRewardedVideoLoadSuccess();
                            }
                        } else {
                            // Each real load rebinds the listener to the latest callback. It is
                            // set before loadAd, so onAdLoaded and onError cannot fire before a
                            // listener is attached.
                            rewardedAd.setAdListener(createRvCallback(adUnitId, rewardedVideoCallback));
                            rewardedAd.loadAd();
                        }
                    }
                } catch (Exception e) {
                    // Any exception thrown inside the runnable is turned into a load failure with
                    // code 245. Uncaught, it would be thrown on the main thread and end the app
                    // process.
                    MLog.e(TAG, "Load RewardedVideo Error", e);
                    if (rewardedVideoCallback != null) {
                        rewardedVideoCallback.onRewardedVideoLoadFailed(AdapterErrorBuilder.buildLoadError("Rewarded Video", mAdapterName,
                                245, new StringBuilder().append("RewardedVideoAd Load Failed: ").append(e.getMessage()).toString()));
                    }
                }
            }
        });
    }

    @Override
    public boolean isRewardedVideoAvailable(final String adUnitId) {
        // TextUtils.isEmpty is true for both null and "". The answer comes only from the ready
        // map, not from the SDK's isAdLoaded.
        if (TextUtils.isEmpty(adUnitId)) {
            return false;
        }
        return mAdUnitReadyStatus.containsKey(adUnitId);
    }

    @Override
    public void showRewardedVideo(final Context context, final String adUnitId, final RewardedVideoCallback rewardedVideoCallback) {

        // Unlike the interstitial path, no super call comes first. Show success is not reported
        // here; it arrives later through onLoggingImpression in the rewarded listener.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    String checkResult = check(context, adUnitId);
                    if (!TextUtils.isEmpty(checkResult)) {
                        if (rewardedVideoCallback != null) {
                            rewardedVideoCallback.onRewardedVideoAdShowFailed(
                                    AdapterErrorBuilder.buildLoadCheckError("Rewarded Video", mAdapterName, checkResult));
                        }
                        return;
                    }

                    RewardedVideoAd rewardedAd = mRewardedAds.get(adUnitId);
                    // Showing needs both a cached instance and the SDK's isAdLoaded. The ready map
                    // is not consulted here, so an ad that is loaded but already marked consumed
                    // can still be shown.
                    if (rewardedAd != null && rewardedAd.isAdLoaded()) {
                        // The flag is dropped before show, so availability turns false right away,
                        // even if show later fails; the unit needs a new load.
                        mAdUnitReadyStatus.remove(adUnitId);
                        rewardedAd.show();
                    } else {
                        if (rewardedVideoCallback != null) {
                            rewardedVideoCallback.onRewardedVideoAdShowFailed(AdapterErrorBuilder.buildShowError("Rewarded Video",
                                    mAdapterName, 341, "No Ad Ready"));
                        }
                    }
                } catch (Exception e) {
                    MLog.e(TAG, "Show RewardedVideo Error", e);
                    if (rewardedVideoCallback != null) {
                        rewardedVideoCallback.onRewardedVideoAdShowFailed(AdapterErrorBuilder.buildShowError("Rewarded Video",
                                mAdapterName, 345, new StringBuilder().append("RewardedVideoAd Show Failed:").append(e.getMessage()).toString()));
                    }
                }
            }
        });
    }

    /**
     * Same flow as loadRewardedVideo, except for the "GameCenter:" units.
     */
    @Override
    public void loadInterstitialAd(final Context context, final String adUnitId, final Map<String, Object> serverExtras, final InterstitialAdCallback callback) {
        super.loadInterstitialAd(context, adUnitId, serverExtras, callback);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    String checkResult = check(context, adUnitId);
                    if (!TextUtils.isEmpty(checkResult)) {
                        if (callback != null) {
                            callback.onInterstitialAdLoadFailed(AdapterErrorBuilder.buildLoadCheckError("Interstitial", mAdapterName, checkResult));
                        }
                        return;
                    }
                    // These units have no SDK object at all. They are marked ready and reported
                    // loaded at once, and the rest of the unit id is used at show time.
                    if (adUnitId.startsWith("GameCenter:")) {
                        mAdUnitReadyStatus.put(adUnitId, true);
                        if (callback != null) {
                            callback.onInterstitialAdLoadSuccess();
                        }
                    } else {
                        // getInterstitialAd always returns an instance, creating and caching one
                        // if needed, so no null check follows.
                        InterstitialAd interstitialAd = getInterstitialAd(context, adUnitId);

                        if (interstitialAd.isAdLoaded() && !isRefreshAvailableInstance(serverExtras)) {
                            mAdUnitReadyStatus.put(adUnitId, true);
                            //重复load直接YES
                            if (callback != null) {
                                callback.onInterstitialAdLoadSuccess();
                            }
                        } else {
                            interstitialAd.setAdEventListener(createInterstitialListener(adUnitId, callback));
                            interstitialAd.loadAd();
                        }
                    }
                } catch (Exception e) {
                    MLog.e(TAG, "Load Interstitial Failed", e);
                    if (callback != null) {
                        callback.onInterstitialAdLoadFailed(AdapterErrorBuilder.buildLoadError("Interstitial", mAdapterName,
                                245, new StringBuilder().append("InterstitialAd Load Failed:").append(e.getMessage()).toString()));
                    }
                }
            }
        });
    }

    @Override
    public boolean isInterstitialAdAvailable(final String adUnitId) {
        // Presence in the ready map is the only test, for SDK units and "GameCenter:" units alike.
        if (TextUtils.isEmpty(adUnitId)) {
            return false;
        }
        return mAdUnitReadyStatus.containsKey(adUnitId);
    }

    @Override
    public void showInterstitialAd(final Context context, final String adUnitId, final InterstitialAdCallback callback) {
        super.showInterstitialAd(context, adUnitId, callback);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    String checkResult = check(context, adUnitId);
                    if (!TextUtils.isEmpty(checkResult)) {
                        if (callback != null) {
                            // Unlike the rewarded show, a check failure here is reported as a show
                            // error with code 311.
                            callback.onInterstitialAdShowFailed(AdapterErrorBuilder.buildShowError("Interstitial", mAdapterName,
                                    311, checkResult));
                        }
                        return;
                    }
                    if (!isInterstitialAdAvailable(adUnitId)) {
                        if (callback != null) {
                            callback.onInterstitialAdShowFailed(
                                    AdapterErrorBuilder.buildShowError("Interstitial", mAdapterName, 341, "No Ad Ready"));
                        }
                        return;
                    }
                    // The flag is consumed before either show path runs. A failure below, such as
                    // a null Activity, still needs a fresh load before the next show.
                    mAdUnitReadyStatus.remove(adUnitId);
                    if (adUnitId.startsWith("GameCenter:")) {
                        // requireActivity resolves an Activity from the given context; if it
                        // returns null, the show fails with code 345.
                        Activity activity = requireActivity(context);
                        if (activity != null) {
                            // The callback is stored in the static slot before the activity
                            // starts, so the activity can forward close and click through
                            // onIsAdClosed and onIsAdClicked.
                            setIsCallback(callback);
                            Intent i = new Intent(activity, ColumbusWebViewAdActivity.class);
                            // Strips the prefix to get the extra, so "GameCenter:page" yields
                            // "page". String.replace removes every occurrence of the prefix, not
                            // just the leading one.
                            i.putExtra("url", adUnitId.replace("GameCenter:",""));
                            activity.startActivity(i);

                            if (callback != null) {
                                // For web-view units, show success is reported as soon as the
                                // activity is started; for SDK units it waits for
                                // onLoggingImpression.
                                callback.onInterstitialAdShowSuccess();
                            }
                        } else {
                            if (callback != null) {
                                callback.onInterstitialAdShowFailed(
                                        AdapterErrorBuilder.buildShowError("Interstitial", mAdapterName, 345, "Activity is null"));
                            }
                        }
                    } else {
                        InterstitialAd interstitialAd = mInterstitialAds.get(adUnitId);
                        if (interstitialAd != null) {
                            // This call displays the loaded SDK interstitial; its impression,
                            // click and close then arrive through the listener set at load time.
                            interstitialAd.registerViewForInteraction();
                        } else {
                            if (callback != null) {
                                callback.onInterstitialAdShowFailed(
                                        AdapterErrorBuilder.buildShowError("Interstitial", mAdapterName, 341, "No Ad Ready"));
                            }
                        }
                    }
                } catch (Exception e) {
                    MLog.e(TAG, "Show Interstitial Failed", e);
                    if (callback != null) {
                        callback.onInterstitialAdShowFailed(
                                AdapterErrorBuilder.buildShowError("Interstitial", mAdapterName, 345, new StringBuilder().append("InterstitialAd Show Failed:").append(e.getMessage()).toString()));
                    }
                }
            }
        });
    }

    /**
     * Builds a listener bound to one unit id and the callback given to that load. onAdLoaded sets
     * the ready flag before reporting success, so an availability query made from inside the
     * callback already sees true.
     */
    private InterstitialAdListener createInterstitialListener(final String adUnitId, final InterstitialAdCallback callback) {
        return new InterstitialAdListener() {
            @Override
            public void onLoggingImpression() {
                log("Interstitial onLoggingImpression");

                if (null != callback) {
                    callback.onInterstitialAdShowSuccess();
                }
            }

            @Override
            public void onAdLoaded() {
                log("Interstitial onAdLoaded");

                mAdUnitReadyStatus.put(adUnitId, true);

                if (null != callback) {
                    callback.onInterstitialAdLoadSuccess();
                }


            }

            @Override
            public void onAdError(InterstitialAdError error) {
                log("Interstitial onAdError error=" + error);

                // Removing and destroying the failed instance makes the next load build a fresh
                // one through getInterstitialAd, instead of reusing an ad in an error state.
                InterstitialAd failedAd = mInterstitialAds.remove(adUnitId);
                if (failedAd != null) {
                    failedAd.destroy();
                }
                if (null != callback) {
                    // The SDK code is mapped with loadCode2Mint, while the raw code and message
                    // are kept in the text, for example "code=3,message=...".
                    callback.onInterstitialAdLoadFailed(AdapterErrorBuilder.buildLoadError("Interstitial", mAdapterName,
                            loadCode2Mint(error.getErrorCode()), new StringBuilder().append("code=").append(error.getErrorCode()).append(",message=").append(error.getErrorMessage()).toString()));
                }
            }

            @Override
            public void onAdClosed() {
                log("Interstitial onAdClosed");
                if (null != callback) {
                    callback.onInterstitialAdClosed();
                }
            }

            @Override
            public void onAdClicked() {
                log("Interstitial onAdClicked");
                if (null != callback) {
                    callback.onInterstitialAdClick();
                }
            }
        };

    }

    /**
     * Each SDK event maps onto one or two mediation callbacks: an impression reports both show
     * success and start, a close reports closed then ended, and a completed video reports the
     * reward.
     */
    private RewardedVideoAdListener createRvCallback(final String adUnitId, final RewardedVideoCallback callback) {
        return new RewardedVideoAdListener() {
            @Override
            public void onLoggingImpression() {
                log("RewardedVideo onLoggingImpression");
                if (null != callback) {
                    callback.onRewardedVideoAdShowSuccess();
                    callback.onRewardedVideoAdStarted();
                }
            }

            @Override
            public void onAdLoaded() {
                log("RewardedVideo onAdLoaded");
                mAdUnitReadyStatus.put(adUnitId, true);
                if (null != callback) {
                    callback.onRewardedVideoLoadSuccess();
                }
            }

            @Override
            public void onError(NativeAdError error) {
                log("RewardedVideo onError error=" + error);
                // Same cleanup as the interstitial error: the instance is destroyed and removed,
                // so the next load starts from a new object.
                RewardedVideoAd failedAd = mRewardedAds.remove(adUnitId);
                if (failedAd != null) {
                    failedAd.destroy();
                }
                if (null != callback) {
                    callback.onRewardedVideoLoadFailed(AdapterErrorBuilder.buildLoadError("Rewarded Video", mAdapterName,
                            loadCode2Mint(error.getErrorCode()), new StringBuilder().append("code=").append(error.getErrorCode()).append(",message=").append(error.getErrorMessage()).toString()));
                }
            }

            @Override
            public void onAdClicked() {
                log("RewardedVideo onAdClicked");
                if (null != callback) {
                    callback.onRewardedVideoAdClicked();
                }
            }

            @Override
            public void onAdClosed() {
                log("RewardedVideo onAdClosed");
                // Unlike interstitials, a rewarded ad is dropped on close, so every load after a
                // show constructs a new SDK instance.
                RewardedVideoAd closedAd = mRewardedAds.remove(adUnitId);
                if (closedAd != null) {
                    closedAd.destroy();
                }
                if (null != callback) {
                    callback.onRewardedVideoAdClosed();
                    callback.onRewardedVideoAdEnded();
                }
            }

            @Override
            public void onRewardedVideoCompleted() {
                log("RewardedVideo onRewardedVideoCompleted");
                if (null != callback) {
                    callback.onRewardedVideoAdRewarded();
                }
            }
        };
    }

    /**
     * Returns the ad stored for this unit, or constructs and stores a new one if none exists.
     */
    private InterstitialAd getInterstitialAd(Context context, String adUnitId) {
        InterstitialAd interstitialAd = mInterstitialAds.get(adUnitId);
        if (interstitialAd == null) {
            // The get and the put are separate steps, not one atomic operation; the only caller
            // runs on the main looper.
            interstitialAd = new InterstitialAd(context, adUnitId);
            mInterstitialAds.put(adUnitId, interstitialAd);
        }
        return interstitialAd;
    }

    /**
     * Returns the ad stored for this unit, or constructs and stores a new one if none exists.
     */
    private RewardedVideoAd getRewardedAd(Context context, String adUnitId) {
        RewardedVideoAd rewardedAd = mRewardedAds.get(adUnitId);
        if (rewardedAd == null) {
            // The given context is handed to the SDK constructor and kept in the cached ad until
            // that ad is destroyed.
            rewardedAd = new RewardedVideoAd(context, adUnitId);
            mRewardedAds.put(adUnitId, rewardedAd);
        }
        return rewardedAd;
    }

    /**
     * Maps an SDK error code to a mediation code by comparing it with the codes of the
     * NativeAdError constants. The interstitial listener passes its InterstitialAdError code here
     * too, so only the numbers are compared. For example, the NO_FILL code gives 261, LOADING or
     * LOAD_TOO_FREQUENTLY gives 243, and any unlisted code gives 251.
     */
    public static int loadCode2Mint(int columbusErrorCode) {
        if (NativeAdError.NETWORK_ERROR.getErrorCode() == columbusErrorCode) {
            return 221;
        } else if (NativeAdError.NO_FILL.getErrorCode() == columbusErrorCode) {
            return 261;
        } else if (NativeAdError.SERVER_ERROR.getErrorCode() == columbusErrorCode) {
            return 231;
        } else if (NativeAdError.LOAD_TOO_FREQUENTLY.getErrorCode() == columbusErrorCode
                || NativeAdError.LOADING.getErrorCode() == columbusErrorCode) {
            return 243;
        } else {
            return 251;
        }
    }

    /**
     * Static setter for the staging flag; it affects only initializations that run after it is
     * called.
     */
    public static void setColumbusStagingMode(boolean state) {
        sColumbusStagingMode = state;
    }

    @Override
    public String getAdapterVersion() {
        // Fixed literal, unrelated to the SDK version read in getMediationVersion.
        return "2.0.3.0.1.9.2.2-SNAPSHOT";
    }

    @Override
    public void onDestroy(Activity activity) {

        try {
            if (mAdUnitReadyStatus != null) {
                mAdUnitReadyStatus.clear();
            }
            if (mRewardedAds != null) {
                Iterator<Map.Entry<String, RewardedVideoAd>> iterator = mRewardedAds.entrySet().iterator();
                while (iterator.hasNext()) {
                    RewardedVideoAd value = iterator.next().getValue();
                    if (value != null) {
                        value.destroy();
                    }
                    iterator.remove();
                }
            }

            if (mInterstitialAds != null) {
                Iterator<Map.Entry<String, InterstitialAd>> iterator = mInterstitialAds.entrySet().iterator();
                while (iterator.hasNext()) {
                    InterstitialAd value = iterator.next().getValue();
                    if (value != null) {
                        value.destroy();
                    }
                    iterator.remove();
                }
            }
        } catch (Exception e) {
            MLog.e(TAG, "onDestroy had exception", e);
        }
    }

    /**
     * Overwrites any earlier callback, and nothing clears it until onIsAdClosed runs.
     */
    public static void setIsCallback(InterstitialAdCallback adActivityLifecycleListener) {
        interstitialAdCallback = adActivityLifecycleListener;
    }

    /**
     * Forwards the close once and then empties the slot, so later closes or clicks are dropped
     * until the next web-view show stores a callback.
     */
    public static void onIsAdClosed() {
        if (interstitialAdCallback != null) {
            interstitialAdCallback.onInterstitialAdClosed();
        }

        interstitialAdCallback = null;
    }

    /**
     * The slot is kept, so each click before the close is forwarded to the same callback.
     */
    public static void onIsAdClicked() {
        if (interstitialAdCallback != null) {
            interstitialAdCallback.onInterstitialAdClick();
        }

    }



}
