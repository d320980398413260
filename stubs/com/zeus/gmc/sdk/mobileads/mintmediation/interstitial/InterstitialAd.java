/*
 * Keeps one shared ready callback and a loading flag. loadAd walks the placement's instances by
 * index, skipping any without an adapter, and each load failure moves on to the next; the first
 * success stores its callback as ready. showAd clears ready before handing that callback to the
 * adapter, which then relays impression, click and close to the listener under the chosen scene.
 */
package com.zeus.gmc.sdk.mobileads.mintmediation.interstitial;

import android.content.Context;

import com.zeus.gmc.sdk.mobileads.mintmediation.mediation.AdapterError;
import com.zeus.gmc.sdk.mobileads.mintmediation.mediation.InterstitialAdCallback;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.ContextProvider;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.PlacementUtils;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.SceneUtil;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.error.Error;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.model.Instance;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.model.Placement;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.model.Scene;

import java.util.HashMap;

/**
 * Stand-in for the mediation SDK's interstitial ad: the configuration's interstitial placement
 * (ad type 3). A load asks its instances' network adapters in turn until one fills; the listener
 * hears whether an ad is available, and of the shown ad's impression, clicks and close.
 */
public final class InterstitialAd {
    private static final int TYPE_INTERSTITIAL = 3;
    private static InterstitialAdListener listener;
    private static Callback ready;
    private static boolean loading;

    private InterstitialAd() {
    }

    public static void setAdListener(InterstitialAdListener adListener) {
        listener = adListener;
        if (adListener != null) {
            adListener.onInterstitialAdAvailabilityChanged(isReady());
        }
    }

    public static boolean isReady() {
        Callback filled = ready;
        return filled != null && filled.instance.getAdapter().isInterstitialAdAvailable(filled.instance.getKey());
    }

    /** Loads an ad of the interstitial placement, unless one is ready or loading. */
    public static void loadAd() {
        Placement placement = PlacementUtils.getPlacement(TYPE_INTERSTITIAL);
        if (placement == null || loading || isReady()) {
            return;
        }
        loading = true;
        load(placement, 0);
    }

    private static void load(Placement placement, int index) {
        Context context = ContextProvider.INSTANCE.getContext();
        if (index >= placement.getInsMap().size() || context == null) {
            loading = false;
            if (listener != null) {
                listener.onInterstitialAdAvailabilityChanged(false);
            }
            return;
        }
        Instance instance = (Instance) placement.getInsMap().valueAt(index);
        if (instance.getAdapter() == null) {
            load(placement, index + 1);
            return;
        }
        instance.setMediationState(Instance.MEDIATION_STATE.LOAD_PENDING);
        instance.getAdapter().loadInterstitialAd(context, instance.getKey(), new HashMap<>(), new Callback(placement, index, instance));
    }

    /** Shows the ready ad in the placement's scene of this name (an unnamed scene for an unknown one). */
    public static void showAd(String sceneName) {
        Callback filled = ready;
        Scene scene = SceneUtil.getScene(PlacementUtils.getPlacement(TYPE_INTERSTITIAL), sceneName);
        Scene shown = scene != null ? scene : new Scene(0, sceneName);
        if (!isReady()) {
            if (listener != null) {
                listener.onInterstitialAdShowFailed(shown, new Error(341, "No Ad Ready"));
            }
            return;
        }
        ready = null;
        filled.scene = shown;
        Context activity = ContextProvider.INSTANCE.getActivity();
        filled.instance.getAdapter().showInterstitialAd(activity != null ? activity : ContextProvider.INSTANCE.getContext(),
                filled.instance.getKey(), filled);
    }

    /** One instance's load and, once it filled, its ad's show. */
    private static final class Callback implements InterstitialAdCallback {
        private final Placement placement;
        private final int index;
        private final Instance instance;
        private Scene scene;

        Callback(Placement placement, int index, Instance instance) {
            this.placement = placement;
            this.index = index;
            this.instance = instance;
        }

        @Override
        public void onInterstitialAdLoadSuccess() {
            instance.setMediationState(Instance.MEDIATION_STATE.AVAILABLE);
            ready = this;
            loading = false;
            if (listener != null) {
                listener.onInterstitialAdAvailabilityChanged(true);
            }
        }

        @Override
        public void onInterstitialAdLoadFailed(AdapterError error) {
            instance.setMediationState(Instance.MEDIATION_STATE.LOAD_FAILED);
            load(placement, index + 1);
        }

        @Override
        public void onInterstitialAdShowSuccess() {
            instance.setMediationState(Instance.MEDIATION_STATE.NOT_AVAILABLE);
            if (listener != null) {
                listener.onInterstitialAdShowed(scene);
            }
        }

        @Override
        public void onInterstitialAdShowFailed(AdapterError error) {
            if (listener != null) {
                listener.onInterstitialAdShowFailed(scene, new Error(341, error.toString()));
            }
        }

        @Override
        public void onInterstitialAdClick() {
            if (listener != null) {
                listener.onInterstitialAdClicked(scene);
            }
        }

        @Override
        public void onInterstitialAdClosed() {
            if (listener != null) {
                listener.onInterstitialAdClosed(scene);
                listener.onInterstitialAdAvailabilityChanged(false);
            }
        }
    }
}
