/*
 * Base for ad network adapters that cover rewarded video, interstitial, banner and native formats,
 * where each format method does nothing or reports unavailable until a subclass overrides it.
 * Initialization goes through initSDK, which stores the app key from the service extras and then
 * calls the subclass's initSDKInternal. The check methods return a reason string, empty when the
 * inputs pass, and depend on mAppKey having been set by that init step.
 */
package com.zeus.gmc.sdk.mobileads.mintmediation.mediation;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.zeus.gmc.sdk.mobileads.mintmediation.nativead.NativeAdOptions;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.AdapterUtil;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.ContextProvider;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.MLog;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.crash.CrashUtil;

import java.util.Map;

public abstract class BaseAdsAdapter extends BaseAdParams implements RewardedVideoApi, InterstitialAdApi, BannerAdApi, NativeAdApi {
    public final String TAG = this.getClass().getSimpleName();

    public String mAppKey;


    /**
     * Keeps the first non-empty app key: once mAppKey is set, later calls leave it alone even if
     * their extras carry a different AppKey. serviceExtras must be non-null, since this runs
     * outside initSDK's try block.
     */
    private void initData(Context context, Map<String, Object> serviceExtras) {
        if (!TextUtils.isEmpty(mAppKey)) {
            return;
        }
        mAppKey = (String) serviceExtras.get("AppKey");
    }

    /**
     * Returns the first failing check as text, testing the context, then the app key, then the
     * instance key; an empty string means all of them passed.
     */
    public String check(Context context, String instanceKey) {
        if (context == null) {
            return "context is null";
        }
        if (TextUtils.isEmpty(mAppKey)) {
            return "app key is null";
        }
        if (TextUtils.isEmpty(instanceKey)) {
            return "instanceKey is null";
        }
        return "";
    }

    public String check(Context context) {
        if (context == null) {
            return "context is null";
        }
        if (TextUtils.isEmpty(mAppKey)) {
            return "app key is empty";
        }
        return "";
    }


    /**
     * Final so initData always runs before the subclass hook. Any throwable becomes an init-failed
     * callback carrying its message, so listener must be non-null.
     */
    public final void initSDK(Context context, Map<String, Object> serviceExtras, CustomAdInitCallback listener) {
        initData(context, serviceExtras);

        try {
            initSDKInternal(context, serviceExtras, listener);
        } catch (Throwable throwable) {
            listener.onAdapterInitFailed(getAdNetworkId(),
                    AdapterErrorBuilder.buildInitError("", mAdapterName, throwable.getMessage()));
        }
    }

    public abstract void initSDKInternal(Context context, Map<String, Object> serviceExtras, CustomAdInitCallback listener) throws Throwable;

    public abstract String getAdapterVersion();

    public abstract String getMediationVersion();

    public abstract int getAdNetworkId();


    /**
     * Reads the init state that AdapterUtil keeps for this adapter's network id, not a field of
     * this instance.
     */
    public boolean isSDKInitSucceed() {
        return AdapterUtil.isAdNetworkInitSucceed(getAdNetworkId());
    }

    public void log(String msg) {
        MLog.v(TAG, msg);
    }

    public void clearAdCache() {
    }

    /**
     * Uses the context itself when it is an Activity, otherwise the one ContextProvider holds; may
     * return null, and any exception is saved through CrashUtil instead of being thrown.
     */
    public Activity requireActivity(Context context) {
        Activity activity = null;
        try {
            if (context instanceof Activity) {
                activity = (Activity) context;
            } else {
                activity = ContextProvider.INSTANCE.getActivity();
            }
        } catch (Exception e) {
            CrashUtil.getSingleton().saveException(e);
        }
        return activity;
    }

    public void onResume(Activity activity) {

    }

    public void onPause(Activity activity) {

    }

    public void onDestroy(Activity activity) {

    }

    /**
     * Defaults for unsupported formats: nothing is loaded or shown and no callback fires, so a
     * caller gets no result unless a subclass overrides these.
     */
    @Override
    public boolean isRewardedVideoAvailable(String instancesKey) {
        return false;
    }

    @Override
    public void loadRewardedVideo(Context context, String placementId, Map<String, Object> localExtras,
        RewardedVideoCallback callback) {
    }

    @Override
    public void showRewardedVideo(Context context, String instancesKey, RewardedVideoCallback callback) {
    }

    @Override
    public boolean isInterstitialAdAvailable(String instancesKey) {
        return false;
    }

    @Override
    public void loadInterstitialAd(Context context, String placementId, Map<String, Object> localExtras,
        InterstitialAdCallback callback) {
    }

    @Override
    public void showInterstitialAd(Context context, String instancesKey, InterstitialAdCallback callback) {
    }

    @Override
    public void loadBannerAd(Activity activity, String placementId, BannerAdCallback callback) {
    }

    @Override
    public void destroyBannerAd() {
    }

    @Override
    public void loadNativeAd(Activity activity, String placementId,
        Map<String, String> localExtras,
        NativeAdOptions nativeAdOptions, NativeAdCallback callback) {
    }
}
