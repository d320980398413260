package com.zeus.gmc.sdk.mobileads.mintmediation.utils.model;

import android.util.SparseArray;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the mediation SDK's placement: its id, ad type (t), load timeout in seconds (pt),
 * its instances by id and its scenes by name.
 */
public class Placement {
    private String id;
    private int t;
    private int pt = 30;
    private final SparseArray<BaseInstance> insMap = new SparseArray<>();
    private final Map<String, Scene> scenes = new HashMap<>();

    public Placement() {
    }

    public Placement(String id, int type) {
        this.id = id;
        this.t = type;
    }

    public Placement(String id, int type, int timeout) {
        this(id, type);
        this.pt = timeout;
    }

    public String getId() {
        return id;
    }

    public int getT() {
        return t;
    }

    public int getPt() {
        return pt;
    }

    public SparseArray<BaseInstance> getInsMap() {
        return insMap;
    }

    public Map<String, Scene> getScenes() {
        return scenes;
    }
}
