/*
 * Runs one load round over the instance list. loadInstances resets the round's flags and asks each
 * instance that is neither loaded nor pending to prepare. handleAdReady reports success once.
 * handleLoadFailed reports failure once its count of failures reaches the list size. duration
 * holds the round's milliseconds and stays -1 until a round ends.
 */
package com.zeus.gmc.sdk.mobileads.mintmediation.instance;

import com.zeus.gmc.sdk.mobileads.mintmediation.utils.error.Error;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.model.Instance;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.model.Placement;
import com.zeus.gmc.sdk.mobileads.mintmediation.utils.model.PlacementInfo;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Stand-in for the mediation SDK's base of an ad unit: the placement, its instances and one load
 * round over them. A round reports success at the first ready instance and failure once every
 * instance has failed; with no instances it fails at once.
 */
public abstract class AdInstance {
    private Placement placement;
    private final List<Instance> instances = new ArrayList<>();
    private AdManager.LoadType loadType = AdManager.LoadType.UNKNOWN;
    private boolean loading;
    private boolean reported;
    private int failed;
    private long loadStart;
    private long duration = -1;

    public Placement getPlacement() {
        return placement;
    }

    public void setPlacement(Placement placement) {
        this.placement = placement;
    }

    public List<Instance> getInstances() {
        return instances;
    }

    public AdManager.LoadType getLoadType() {
        return loadType;
    }

    public void setLoadType(AdManager.LoadType loadType) {
        this.loadType = loadType;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public long getDuration() {
        return duration;
    }

    /** 3 when an instance is ready, 1 while none is. */
    public int getReadyStatus() {
        return getNextInstance() != null ? 3 : 1;
    }

    public JSONObject getStatusData() {
        return null;
    }

    public boolean isCacheEnabled() {
        return false;
    }

    public boolean isAutoRefreshEnabled() {
        return false;
    }

    public boolean isMultiInstanceAllowed() {
        return false;
    }

    public boolean supportsBidding() {
        return false;
    }

    public boolean supportsNativeAds() {
        return false;
    }

    public abstract PlacementInfo buildPlacementInfo();

    public abstract boolean isInstanceLoaded(Instance instance);

    public abstract void onInstanceDismissed(Instance instance);

    public abstract void prepareInstance(Instance instance, java.util.Map<String, Object> extras);

    public abstract void onInstanceLoadResult(boolean isSuccess, Error error);

    /** The first loaded instance, or null. */
    public Instance getNextInstance() {
        for (Instance instance : instances) {
            if (instance != null && isInstanceLoaded(instance)) {
                return instance;
            }
        }
        return null;
    }

    /** Starts a round: every instance that is not loaded nor loading is asked to load. */
    public void loadInstances(AdManager.LoadType type) {
        loadType = type;
        if (instances.isEmpty()) {
            onInstanceLoadResult(false, new Error(245, "No Fill"));
            return;
        }
        loading = true;
        reported = false;
        failed = 0;
        loadStart = System.currentTimeMillis();
        for (Instance instance : new ArrayList<>(instances)) {
            if (isInstanceLoaded(instance)) {
                handleAdReady(instance);
                continue;
            }
            if (instance.getMediationState() == Instance.MEDIATION_STATE.LOAD_PENDING) {
                continue;
            }
            prepareInstance(instance, new HashMap<String, Object>());
        }
    }

    public void handleInstanceReady(Instance instance) {
        handleAdReady(instance);
    }

    public void handleAdReady(Instance instance) {
        loading = false;
        if (!reported) {
            reported = true;
            duration = System.currentTimeMillis() - loadStart;
            onInstanceLoadResult(true, null);
        }
    }

    public void handleLoadFailed(Instance instance, Error error) {
        failed++;
        if (!reported && failed >= instances.size()) {
            reported = true;
            loading = false;
            duration = System.currentTimeMillis() - loadStart;
            onInstanceLoadResult(false, error);
        }
    }

    public void handleAdClicked(Instance instance) {
    }
}
