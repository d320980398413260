package com.zeus.gmc.sdk.mobileads.mintmediation.utils.model;

/** Stand-in for the mediation SDK's base of a placement instance: ids and the network's key. */
public class BaseInstance {
    protected int id;
    protected int mediationId;
    protected String key;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getMediationId() {
        return mediationId;
    }

    public void setMediationId(int mediationId) {
        this.mediationId = mediationId;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
