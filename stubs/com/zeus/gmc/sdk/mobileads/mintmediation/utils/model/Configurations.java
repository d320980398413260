package com.zeus.gmc.sdk.mobileads.mintmediation.utils.model;

import android.util.SparseArray;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the mediation SDK's init configuration: the ad networks by id (ms), the
 * placements by id (pls), the init type (it), the ad-value flag (avc) and the report settings
 * (api; no topics where the configuration names none).
 */
public class Configurations {
    private final SparseArray<Mediation> ms = new SparseArray<>();
    private final Map<String, Placement> pls = new HashMap<>();
    private int it;
    private int avc;
    private ApiConfigurations api = new ApiConfigurations("", "", "");

    public Configurations(int it, int avc) {
        this.it = it;
        this.avc = avc;
    }

    public SparseArray<Mediation> getMs() {
        return ms;
    }

    public Map<String, Placement> getPls() {
        return pls;
    }

    public int getIt() {
        return it;
    }

    public int getAvc() {
        return avc;
    }

    public ApiConfigurations getApi() {
        return api;
    }

    public void setApi(ApiConfigurations api) {
        this.api = api;
    }
}
