/*
 * Drives native ad loading for one ad network. loadNativeAd validates the ids in localExtras, then
 * asks the subclass to build an AdNetworkingNativeAd and starts its load. When a view is
 * registered for that ad, the adapter tracks the ad so that destroy can release it later. The
 * placement, instance key and instance id fields are shared adapter state that each load
 * overwrites, and the click, show and destroy callbacks report through CallbackManager using them.
 */
package com.zeus.gmc.sdk.mobileads.mintmediation.mediation;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.zeus.gmc.sdk.mobileads.mintmediation.nativead.AdInfo;
import com.zeus.gmc.sdk.mobileads.mintmediation.nativead.NativeAd;
import com.zeus.gmc.sdk.mobileads.mintmediation.nativead.NativeAdOptions;
import com.zeus.gmc.sdk.mobileads.mintmediation.nativead.NativeAdView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public abstract class BaseNativeAdapter extends BaseAdsAdapter {
    /**
     * These ids are rewritten from localExtras during every load check. A check that fails early
     * leaves the later fields holding the previous request's values.
     */
    public String mPlacementId;
    public String mInstancesKey; //  对应mediation 的 instance key
    public String mInsId; //  对应mediation 的 instance id

    /**
     * Ads whose views have been registered; each ad appears at most once and stays until one of
     * the destroy methods removes it.
     */
    private final List<AdNetworkingNativeAd> mShowedNativeAd = new ArrayList<>();

    /**
     * One network ad request that carries the inputs it was loaded with; subclasses supply the
     * actual load, view binding and teardown.
     */
    public abstract static class AdNetworkingNativeAd {
        public final Context context;
        public final String adUnit;
        public final Map<String, String> extras;
        public final NativeAdOptions options;
        public final NativeAdCallback callback;
        private boolean alreadyLoad = false;

        public AdNetworkingNativeAd(Context context,
                                    String adUnit,
                                    Map<String, String> extras,
                                    NativeAdOptions options,
                                    NativeAdCallback callback) {
            this.context = context;
            this.adUnit = adUnit;
            this.extras = extras;
            this.options = options;
            this.callback = callback;
        }

        /**
         * Private, so only the enclosing adapter starts a load; it marks the ad as loaded before
         * handing off to internalLoad.
         */
        private void load() {
            alreadyLoad = true;
            internalLoad();
        }

        public abstract void internalLoad();

        public abstract void registerNativeView(NativeAdView view);

        public void destroyAd() {
            destroy();
        }

        public abstract void destroy();
    }

    /**
     * Removes the placement's callbacks first, even when nativeAd is null. It then destroys the
     * wrapped network ad, clears it from nativeAd so a repeat call skips it, and stops tracking
     * it.
     */
    public final void destroy(NativeAd nativeAd) {
        onDestroy();
        if (nativeAd != null) {
            Object obj = nativeAd.getAdObject();
            if (obj != null && obj instanceof AdNetworkingNativeAd) {
                AdNetworkingNativeAd ad = (AdNetworkingNativeAd) obj;
                ad.destroy();
                nativeAd.setAdObject(null);
                mShowedNativeAd.remove(ad);
            }
        }
    }

    /**
     * Destroys every tracked ad and empties the list.
     */
    @Deprecated
    public void destroy() {
        onDestroy();
        for (AdNetworkingNativeAd ad : mShowedNativeAd) {
            ad.destroy();
        }
        mShowedNativeAd.clear();
    }

    /**
     * Unregisters by the current mPlacementId, which is the placement of the latest load that got
     * past the first check.
     */
    public void onDestroy() {
        CallbackManager.getInstance().removeCallback(mPlacementId);
    }

    /**
     * Click and show reports use the ids of the most recent load; synchronized on the adapter
     * instance.
     */
    public synchronized void onInsClicked() {
        CallbackManager.getInstance().onNativeInsClick(mPlacementId, mInstancesKey, mInsId);
    }

    public synchronized void onInsShowSuccess() {
        CallbackManager.getInstance().onNativeInsShowSuccess(mPlacementId, mInstancesKey, mInsId);
    }

    /**
     * Default for networks that need no setup: reports success at once.
     */
    @Override
    public void initSDKInternal(Context context, Map<String, Object> serviceExtras, CustomAdInitCallback listener) throws Exception {
        // override this method if need init sdk
        listener.onAdapterInitSucceed(getAdNetworkId());
    }

    /**
     * If the check fails, the callback has already received the error and no ad is created. The ad
     * receives a read-only view of localExtras, which must be non-null because the check reads
     * from it directly.
     */
    @Override
    public final void loadNativeAd(final Activity activity, String placementId, Map<String, String> localExtras,
        NativeAdOptions nativeAdOptions, NativeAdCallback callback) {
        if (!check(activity, localExtras, "Native", callback)) {
            return;
        }
        AdNetworkingNativeAd adNetworkingNativeAd = createNativeAd(activity, placementId, Collections.unmodifiableMap(localExtras), nativeAdOptions, callback);
        adNetworkingNativeAd.load();
    }

    public abstract AdNetworkingNativeAd createNativeAd(Activity activity, String placementId,
                                                        Map<String, String> localExtras,
                                                        NativeAdOptions nativeAdOptions, NativeAdCallback callback);

    /**
     * Returns true when no error message comes back; otherwise it reports a load-check error built
     * from prefix, such as "Native", to a non-null callback and returns false.
     */
    public boolean check(Activity activity, Map<String, String> localExtras, String prefix, NativeAdCallback callback) {

        String message = checkErrorMessage(activity, localExtras);
        if (message == null) {
            return true;
        }
        if (callback != null) {
            callback.onNativeAdLoadFailed(AdapterErrorBuilder.buildLoadCheckError(prefix, mAdapterName, message));
        }
        return false;
    }

    /**
     * Checks the keys in order and the first missing one wins. For example, extras with
     * PlacementId "p1" but no InstanceKey set mPlacementId to "p1" and return "Mediation
     * PlacementId is empty".
     */
    private String checkErrorMessage(Activity activity, Map<String, String> localExtras) {
        mPlacementId = localExtras.get("PlacementId");
        if (TextUtils.isEmpty(mPlacementId)) {
            return "PlacementId is empty";
        }
        mInstancesKey = localExtras.get("InstanceKey");
        if (TextUtils.isEmpty(mInstancesKey)) {
            return "Mediation PlacementId is empty";
        }
        mInsId = localExtras.get("InstanceId");
        if (TextUtils.isEmpty(mInsId)) {
            return "Mediation InstanceId is empty";
        }

        return null;
    }

    private boolean isDestroyed(Activity activity) {
        return activity == null || activity.isDestroyed();
    }

    /**
     * False when the activity is null or already destroyed.
     */
    public boolean check(Activity activity) {
        return isDestroyed(activity) ? false : true;
    }

    /**
     * Ignores null arguments and any ad object that is not an AdNetworkingNativeAd; otherwise it
     * binds the view and starts tracking the ad once.
     */
    public final void registerNativeView(AdInfo adInfo, NativeAdView nativeAdView) {
        if (adInfo == null) {
            return;
        }
        if (nativeAdView == null) {
            return;
        }
        Object obj = adInfo.getAdObject();
        if(obj instanceof AdNetworkingNativeAd) {
            AdNetworkingNativeAd nativeAd = (AdNetworkingNativeAd) obj;
            nativeAd.registerNativeView(nativeAdView);
            if (!mShowedNativeAd.contains(nativeAd)) {
                mShowedNativeAd.add(nativeAd);
            }
        }
    }
}
