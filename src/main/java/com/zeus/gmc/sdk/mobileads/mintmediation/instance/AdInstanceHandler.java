/*
 * Declares the hooks a concrete handler supplies for one placement: its placement info,
 * per-instance readiness, loaded and failed results, and display. Subclasses inherit a no-op
 * onReset and an isAllowed that refuses.
 */
package com.zeus.gmc.sdk.mobileads.mintmediation.instance;

import com.zeus.gmc.sdk.mobileads.mintmediation.utils.error.Error;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.model.Instance;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.model.PlacementInfo;

import java.util.Map;

public abstract class AdInstanceHandler {

    /**
     * The default ignores lazySwitch and always returns false, so subclasses must override it to
     * allow anything.
     */
    public boolean isAllowed(boolean lazySwitch) {
        return false;
    }

    public abstract PlacementInfo getPlacementInfo();

    public abstract boolean isReady(Instance ins);

    public abstract void onInstanceLoaded(Instance instance, Map<String, Object> extra);

    public abstract void displayInstance(Instance instance);

    public void onReset() {
    }

    public abstract void onLoadFailed(boolean client, Error error);
}
