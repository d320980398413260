package com.zeus.gmc.sdk.mobileads.mintmediation.utils.model;

/** Stand-in for the mediation SDK's description of a placement handed to an adapter. */
public class PlacementInfo {
    private final String id;
    private int adType;

    public PlacementInfo(String id) {
        this.id = id;
    }

    public PlacementInfo getPlacementInfo(int adType) {
        this.adType = adType;
        return this;
    }

    public String getId() {
        return id;
    }

    public int getAdType() {
        return adType;
    }
}
