/*
 * Abstract callback contract for one kind of ad. Subclasses must supply loading, showing,
 * readiness checks, completion and the placement lookup. The blocking, dismiss, start, error and
 * preload hooks either do nothing or return false unless a subclass overrides them.
 */
package com.zeus.gmc.sdk.mobileads.mintmediation.core;

import com.zeus.gmc.sdk.mobileads.mintmediation.utils.error.Error;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.model.Instance;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.model.PlacementInfo;

import java.util.Map;

/**
 * Base class for internal ad callbacks
 */
public abstract class AdCallbackAdapter {
    public abstract void loadAd(Instance instance);

    public abstract void showAd(Instance instance, Map<String, Object> map);

    public abstract void onAdFinished(boolean success, Error error);

    /**
     * Defaults to never blocking, and the flag argument is ignored here.
     */
    public boolean isAdBlocked(boolean flag) {
        return false;
    }

    public void onAdDismissed() {
    }

    public void onAdStart() {
    }

    public abstract boolean isInstanceReady(Instance instance);

    public void onAdError(Error error) {
    }

    public abstract PlacementInfo getPlacementInfo();

    public boolean isPreloadEnabled() {
        return false;
    }
}
