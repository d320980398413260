package com.zeus.gmc.sdk.mobileads.mintmediation.utils.model;

import android.util.SparseArray;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the mediation SDK's init configuration: the ad networks by id (ms), the
 * placements by id (pls), the init type (it) and the ad-value flag (avc).
 */
public class Configurations {
    private final SparseArray<Mediation> ms = new SparseArray<>();
    private final Map<String, Placement> pls = new HashMap<>();
    private int it;
    private int avc;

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
}
