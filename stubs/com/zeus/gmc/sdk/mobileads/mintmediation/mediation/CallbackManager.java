package com.zeus.gmc.sdk.mobileads.mintmediation.mediation;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Stand-in for the mediation SDK's registry of native ad callbacks by placement id. */
public final class CallbackManager {
    private static final CallbackManager INSTANCE = new CallbackManager();
    private final Map<String, NativeAdCallback> nativeCallbacks = new ConcurrentHashMap<>();

    private CallbackManager() {
    }

    public static CallbackManager getInstance() {
        return INSTANCE;
    }

    public void addNativeAdCallback(String placementId, NativeAdCallback callback) {
        if (placementId != null && callback != null) {
            nativeCallbacks.put(placementId, callback);
        }
    }

    public void removeCallback(String placementId) {
        if (placementId != null) {
            nativeCallbacks.remove(placementId);
        }
    }

    /** Passes a click on a shown native ad to the placement's callback. */
    public void onNativeInsClick(String placementId, String instanceKey, String instanceId) {
        NativeAdCallback callback = placementId == null ? null : nativeCallbacks.get(placementId);
        if (callback != null) {
            callback.onNativeAdClick();
        }
    }

    /** Passes a shown native ad to the placement's callback. */
    public void onNativeInsShowSuccess(String placementId, String instanceKey, String instanceId) {
        NativeAdCallback callback = placementId == null ? null : nativeCallbacks.get(placementId);
        if (callback != null) {
            callback.onNativeAdShowSuccess();
        }
    }
}
