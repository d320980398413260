package com.zeus.gmc.sdk.mobileads.mintmediation.utils.model;

import android.util.SparseArray;

/** Stand-in for the mediation SDK's placement: its id, ad type and instances by id. */
public class Placement {
    private String id;
    private int t;
    private final SparseArray<Instance> insMap = new SparseArray<>();

    public Placement() {
    }

    public Placement(String id, int type) {
        this.id = id;
        this.t = type;
    }

    public String getId() {
        return id;
    }

    public int getT() {
        return t;
    }

    public SparseArray<Instance> getInsMap() {
        return insMap;
    }
}
